package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;

import rx.functions.Action1;

class BoundPhoneActivity$4 implements Action1 {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$4(BoundPhoneActivity activity) {
        this.activity = activity;
    }

    public void call(Object o) {
        AuthCodeData authCodeData = (AuthCodeData) o;
        this.activity.resultCode = authCodeData.getCode();
        if ("0000".equals(this.activity.resultCode)) {
            this.activity.authCode = authCodeData.getData().getAuthCode();
            this.activity.codeId = authCodeData.getData().getCodeId();
            if (this.activity.yuyinDialog == null) {
                this.activity.yuyinDialog = new RegisterYuyinDialog(this.activity);
            }
            this.activity.yuyinDialog.show();
            return;
        }
        this.activity.showToast(authCodeData.getMessage());
    }
}
