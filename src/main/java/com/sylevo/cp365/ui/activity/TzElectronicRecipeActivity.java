package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

/**
 * An electronic prescription of a medicine order.
 * Extras shown: orderId, prescriptionId.
 */
public class TzElectronicRecipeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.show(this, "orderId", "prescriptionId");
    }
}
