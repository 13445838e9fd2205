package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Withdrawal to a bank account, opened from MyAccountActivity.
 */
public class InternetBankDrawActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
