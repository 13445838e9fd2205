package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * Buying more ECG reading times, opened from DossierHertRateUploadFileActivity.
 */
public class DossierHertRateBuyTimesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this);
    }
}
