package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the case row. Its debouncing base drops rapid repeat taps before onClick is called.
 */
class IHPersonalCenterFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final IHPersonalCenterFragment$$ViewBinder binder;
    final IHPersonalCenterFragment target;
    
    IHPersonalCenterFragment$$ViewBinder$1(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.onClick();
    }
}
