package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.AuthCodeData;

import rx.functions.Action1;

class BoundPhoneActivity$2 implements Action1 {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$2(BoundPhoneActivity activity) {
        this.activity = activity;
    }

    public void call(Object o) {
        AuthCodeData authCodeData = (AuthCodeData) o;
        this.activity.closeDialog();
        this.activity.resultCode = authCodeData.getCode();
        if ("0000".equals(this.activity.resultCode)) {
            this.activity.registerGetconfirmcode.setEnabled(false);
            BoundPhoneActivity.startCountDown(this.activity);
            this.activity.authCode = authCodeData.getData().getAuthCode();
            this.activity.codeId = authCodeData.getData().getCodeId();
            return;
        }
        this.activity.showToast(authCodeData.getMessage());
        this.activity.registerGetconfirmcode.setEnabled(true);
    }
}
