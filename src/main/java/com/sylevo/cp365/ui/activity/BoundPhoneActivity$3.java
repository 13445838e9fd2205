package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class BoundPhoneActivity$3 extends ErrorAction {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$3(BoundPhoneActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    // The code request failed, so the button may be pressed again.
    public void call(Throwable throwable) {
        super.call(throwable);
        this.activity.registerGetconfirmcode.setEnabled(true);
    }
}
