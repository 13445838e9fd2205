package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.TzInquiryOrderFragment;

/**
 * The user's consultations, opened from the home and personal center tabs: all of the user's
 * inquiry orders (type "1"), listed as the inquiry orders of TzMyOrderActivity are.
 */
public class MyConsultationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consultation);
        setActionBarTitleMethod("我的问诊");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.consultation_content_fl, TzInquiryOrderFragment.newInstance("1", "0", true))
                    .commit();
        }
    }
}
