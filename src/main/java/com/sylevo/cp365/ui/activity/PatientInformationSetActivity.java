package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Adding ("add") or editing ("edit") a patient, opened from MyAddressListActivity; it shows the
 * patient it was handed.
 */
public class PatientInformationSetActivity extends BaseActivity {

    private static final String[] KEYS = {"mode", "id", "archivesNumber", "csInformation", "realName", "sex",
            "age", "idCardNo", "relationship"};

    public static Intent createIntent(Context context, String mode, String id, String archivesNumber,
                                      String csInformation, String realName, String sex, String age,
                                      String idCardNo, String relationship) {
        Intent intent = new Intent(context, PatientInformationSetActivity.class);
        String[] values = {mode, id, archivesNumber, csInformation, realName, sex, age, idCardNo, relationship};
        for (int i = 0; i < KEYS.length; i++) {
            intent.putExtra(KEYS[i], values[i]);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this, KEYS);
    }
}
