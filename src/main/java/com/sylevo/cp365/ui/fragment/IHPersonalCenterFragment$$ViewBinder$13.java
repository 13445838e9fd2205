package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the advice row. Its debouncing base ignores quick repeat taps before clickFeedBack
 * is called.
 */
class IHPersonalCenterFragment$$ViewBinder$13 extends DebouncingOnClickListener {
    final IHPersonalCenterFragment$$ViewBinder binder;
    final IHPersonalCenterFragment target;
    
    IHPersonalCenterFragment$$ViewBinder$13(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.clickFeedBack();
    }
}
