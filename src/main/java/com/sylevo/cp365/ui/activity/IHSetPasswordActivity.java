package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Setting a login password after an SMS-code login (MGNewLoginActivity).
 * Extras shown: type.
 */
public class IHSetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this, "type");
    }
}
