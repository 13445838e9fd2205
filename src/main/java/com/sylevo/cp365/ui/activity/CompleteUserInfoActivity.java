package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Asks for the user's details after binding a phone; BoundPhoneActivity opens it for a result.
 */
public class CompleteUserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
