package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * One ECG report from the heart rate history.
 * Extras shown: userId, monitorId, healthInfoId, staticId, isRead, measureTime, isUpLoad, isHasResult.
 */
public class DossierECGReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this, "userId", "monitorId", "healthInfoId", "staticId", "isRead", "measureTime", "isUpLoad", "isHasResult");
    }
}
