package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * The older online inquiry entry, opened from InquiryFragmentNew.
 */
public class IHOnlineInquiryOldActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
