package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Feedback, opened from the personal center tab.
 */
public class PersonalFeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
