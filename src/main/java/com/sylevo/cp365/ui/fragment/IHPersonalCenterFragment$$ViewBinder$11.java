package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the uncompleted orders view. It passes the tapped view so clickMyOrder can choose
 * index "2".
 */
class IHPersonalCenterFragment$$ViewBinder$11 extends DebouncingOnClickListener {
    final IHPersonalCenterFragment$$ViewBinder binder;
    final IHPersonalCenterFragment target;
    
    IHPersonalCenterFragment$$ViewBinder$11(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.clickMyOrder(view);
    }
}
