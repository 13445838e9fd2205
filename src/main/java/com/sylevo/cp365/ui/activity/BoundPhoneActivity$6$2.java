package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Login after a successful registration failed; the error is shown on the activity of the
 * registration callback.
 */
class BoundPhoneActivity$6$2 extends ErrorAction {
    BoundPhoneActivity$6$2(BoundPhoneActivity$6 parent, BoundPhoneActivity$6 owner) {
        super(owner.activity);
    }
}
