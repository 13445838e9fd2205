package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Shown after an appointment inquiry was submitted.
 */
public class IHInquirySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
