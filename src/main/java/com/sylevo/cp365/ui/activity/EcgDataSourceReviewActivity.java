package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Review of a recorded ECG file, opened from DossierHeartRateAutoMeasureActivity.
 * Extras shown: ecgFile.
 */
public class EcgDataSourceReviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this, "ecgFile");
    }
}
