/*
 * A picker for the patient's district. Each of the four rows returns a code in the "district"
 * extra with RESULT_OK: mainland "0", Hong Kong "1", Macao "2", Taiwan "3". It then closes with
 * the trans_uptodown exit animation.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;

public class PatientSelectDistrictActivity extends Activity {

    @OnClick(R.id.hongkong_rl)
    public void clickHongkong() {
        Intent data = new Intent();
        data.putExtra("district","1");
        setResult(RESULT_OK, data);
        finish();
        // Runs right after finish: 0 gives the screen underneath no enter animation, while this
        // one leaves with trans_uptodown.
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    @OnClick(R.id.macao_rl)
    public void clickMacao() {
        Intent data = new Intent();
        data.putExtra("district","2");
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    @OnClick(R.id.mainland_rl)
    public void clickMainland() {
        Intent data = new Intent();
        data.putExtra("district","0");
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    @OnClick(R.id.taiwan_rl)
    public void clickTaiwan() {
        Intent data = new Intent();
        data.putExtra("district","3");
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_select_district);

        // Binding after setContentView lets ButterKnife find the four row ids in the inflated
        // layout and attach the click methods above.
        ButterKnife.bind(this);
    }
}
