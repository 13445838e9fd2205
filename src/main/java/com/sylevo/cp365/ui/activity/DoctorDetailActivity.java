package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import com.sylevo.cp365.constant.Constant;

/**
 * A nurse's or doctor's details, opened from ServiceTypeRecyclerAdapter with the doctor id and
 * name under the Constant keys; it shows them.
 */
public class DoctorDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this, Constant.SPUtils_DoctorId, Constant.SPUtils_Name);
    }
}
