/*
 * Static help screen whose hotline image, once ButterKnife binds the click in onCreate, opens a
 * dialog that asks whether to call, offering the service number or cancel.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.Util;

public class HowGetCouponsActivity extends BaseActivity {

    @OnClick(R.id.service_imghot)
    void clickHotLine(){
        Util.showPhoneDialog(this,"是否拨打客服电话？",new String[]{"4000-000-000","取消"});
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howgetcoupons);
        ButterKnife.bind(this);
    }
}
