package com.sylevo.cp365.service.apn;

import android.content.Intent;

/**
 * EventBus event asking the main screen to handle a push message (or to show or hide the red
 * point), carried as an Intent whose action says which.
 */
public class ShowAlertEvnet {

    private final Intent intent;

    public ShowAlertEvnet(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
