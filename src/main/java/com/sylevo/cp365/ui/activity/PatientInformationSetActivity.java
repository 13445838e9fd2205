/*
 * Forwards to DossierUserInfoActivity with every extra it received and closes itself, so back from
 * the editor returns to the screen that opened this one. The mode decides what the editor also
 * receives: "edit" adds healthInfoId, and anything else marks an add, including a missing mode.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Adding ("add") or editing ("edit") a patient, opened from MyAddressListActivity. The patient
 * record's editor is DossierUserInfoActivity: this hands the patient on to it, the record's id as
 * its healthInfoId.
 */
public class PatientInformationSetActivity extends BaseActivity {

    /**
     * Each key is paired with a createIntent argument by position, so this array and the values
     * array must keep the same order and length.
     */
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
        Intent intent = new Intent(this, DossierUserInfoActivity.class).putExtras(getIntent());
        // Example: mode "edit" with id "7" sends healthInfoId "7"; mode "add" sends isFrom
        // "addUser" and no healthInfoId.
        if ("edit".equals(getIntent().getStringExtra("mode"))) {
            intent.putExtra("healthInfoId", getIntent().getStringExtra("id"));
        } else {
            intent.putExtra("isFrom", "addUser");
        }
        startActivity(intent);
        finish();
    }
}
