package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class BoundPhoneActivity$10 extends ErrorAction {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$10(BoundPhoneActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    public void call(Throwable throwable) {
        super.call(throwable);
        this.activity.handler.sendEmptyMessage(0);
    }
}
