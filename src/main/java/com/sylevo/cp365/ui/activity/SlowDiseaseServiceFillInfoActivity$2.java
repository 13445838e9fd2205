package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class SlowDiseaseServiceFillInfoActivity$2 extends ErrorAction {
    final SlowDiseaseServiceFillInfoActivity activity;

    SlowDiseaseServiceFillInfoActivity$2(SlowDiseaseServiceFillInfoActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        // ErrorAction, built with this activity, handles the error first.
        super.call(throwable);
        throwable.toString();
    }
}
