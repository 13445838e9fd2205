package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Settings, opened from the personal center tab.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
