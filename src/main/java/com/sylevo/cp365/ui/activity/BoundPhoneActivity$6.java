package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;

import com.sylevo.cp365.caibodata.RegisterData;
import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

class BoundPhoneActivity$6 implements Action1 {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$6(BoundPhoneActivity activity) {
        this.activity = activity;
    }

    public void call(Object o) {
        RegisterData registerData = (RegisterData) o;
        this.activity.closeDialog();
        if ("0000".equals(registerData.getCode())) {
            String cityCode = CaiboSetting.getString2(this.activity, "CITYCODE", "");
            if (!TextUtils.isEmpty(cityCode)) {
                CaiboSetting.getString2(this.activity, "CITYCODE", "");
            }
            this.activity.bindObservable(this.activity.mAppClient.login(this.activity.phone, this.activity.password), new BoundPhoneActivity$6$1(this), new BoundPhoneActivity$6$2(this, this));
            return;
        }
        this.activity.showToast(registerData.getMessage());
    }
}
