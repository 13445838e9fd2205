package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * A patient's dossier details; "isFrom" tells where it was opened from (addUser, personalInfo).
 * Extras shown: isFrom, healthInfoId, realName, idCardNo, userInfo.
 */
public class DossierUserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this, "isFrom", "healthInfoId", "realName", "idCardNo", "userInfo");
    }
}
