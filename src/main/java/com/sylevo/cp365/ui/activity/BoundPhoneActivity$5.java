package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class BoundPhoneActivity$5 extends ErrorAction {
    BoundPhoneActivity$5(BoundPhoneActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
    }
}
