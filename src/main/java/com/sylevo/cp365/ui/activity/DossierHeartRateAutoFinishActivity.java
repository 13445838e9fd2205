package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Shown after an ECG measurement was saved (DossierHeartRateAutoMeasureActivity).
 * Extras shown: userId, monitorId, healthInfoId, measureTime, ecgFile, measureType, heartPicUrl, staticId.
 */
public class DossierHeartRateAutoFinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this, "userId", "monitorId", "healthInfoId", "measureTime", "ecgFile", "measureType", "heartPicUrl", "staticId");
    }
}
