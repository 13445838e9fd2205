package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for tv_measure. The debouncing base drops rapid repeat clicks before they reach
 * gotoMeasure.
 */
class ECGHealthFragment$$ViewBinder$2 extends DebouncingOnClickListener {
    final ECGHealthFragment$$ViewBinder binder;
    final ECGHealthFragment target;

    ECGHealthFragment$$ViewBinder$2(ECGHealthFragment$$ViewBinder binder, ECGHealthFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        this.target.gotoMeasure();
    }
}
