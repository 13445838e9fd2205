package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.customview.TuneWheel;

class DossierHeartRateHandFragment$1 implements TuneWheel.OnValueChangeListener {

    final DossierHeartRateHandFragment fragment;

    DossierHeartRateHandFragment$1(DossierHeartRateHandFragment dossierheartratehandfragment) {
        super();
        fragment = dossierheartratehandfragment;
    }

    @Override
    public final void onValueChange(float f) {
        fragment.tvDossoerHertRate.setText((int)f + "");
    }
}
