package com.sylevo.cp365.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylevo.cp365.util.StringUtil;

/**
 * The code button is disabled in onCreate; it becomes usable once the phone field holds a
 * mobile number.
 */
class BoundPhoneActivity$1 implements TextWatcher {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$1(BoundPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.registerGetconfirmcode.setEnabled(StringUtil.isMobileNumber(s.toString()));
    }
}
