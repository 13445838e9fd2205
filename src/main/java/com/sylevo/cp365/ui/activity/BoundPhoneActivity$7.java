package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class BoundPhoneActivity$7 extends ErrorAction {
    BoundPhoneActivity$7(BoundPhoneActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
    }
}
