package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * The user's consultations, opened from the home and personal center tabs.
 */
public class MyConsultationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
