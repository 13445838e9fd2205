package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the uncharged orders row. It passes the tapped view so clickMyOrder can choose
 * index "1".
 */
class IHPersonalCenterFragment$$ViewBinder$10 extends DebouncingOnClickListener {
    final IHPersonalCenterFragment$$ViewBinder binder;
    final IHPersonalCenterFragment target;
    
    IHPersonalCenterFragment$$ViewBinder$10(final IHPersonalCenterFragment$$ViewBinder binder, final IHPersonalCenterFragment target) {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(final View view) {
        this.target.clickMyOrder(view);
    }
}
