package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for tv_more. The debouncing base drops rapid repeat clicks before they reach
 * gotoMaore.
 */
class ECGHealthFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final ECGHealthFragment$$ViewBinder binder;
    final ECGHealthFragment target;

    ECGHealthFragment$$ViewBinder$1(ECGHealthFragment$$ViewBinder binder, ECGHealthFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        this.target.gotoMaore();
    }
}
