package com.sylevo.cp365.ui.activity;

import android.os.Handler;
import android.os.Message;

class BoundPhoneActivity$8 extends Handler {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$8(BoundPhoneActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        BoundPhoneActivity.onLoginFinished(this.activity);
    }
}
