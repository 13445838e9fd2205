package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Shown when the account was logged out because it signed in elsewhere (RongCloudEvent).
 */
public class KeepOneLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
