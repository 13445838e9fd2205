package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Error action for the message count request. All handling is left to the shared base class.
 */
class IHPersonalCenterFragment$2 extends ErrorAction {
    final IHPersonalCenterFragment fragment;

    IHPersonalCenterFragment$2(final IHPersonalCenterFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void call(final Throwable t) {
        super.call(t);
    }
}
