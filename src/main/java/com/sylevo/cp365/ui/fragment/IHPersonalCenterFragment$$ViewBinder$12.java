package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the completed orders row. It passes the tapped view so clickMyOrder can choose
 * index "3".
 */
class IHPersonalCenterFragment$$ViewBinder$12 extends DebouncingOnClickListener {
    final IHPersonalCenterFragment$$ViewBinder binder;
    final IHPersonalCenterFragment target;
    
    IHPersonalCenterFragment$$ViewBinder$12(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.clickMyOrder(view);
    }
}
