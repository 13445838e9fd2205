package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Top-up of the account balance, opened from MyAccountActivity.
 */
public class ChargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
