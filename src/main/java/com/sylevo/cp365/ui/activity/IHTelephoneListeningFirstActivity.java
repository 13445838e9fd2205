/*
 * Shows the shared plain screen via PlainScreen.show and sets up nothing else.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Telephone consultation entry, opened from InquiryFragmentNew.
 */
public class IHTelephoneListeningFirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
