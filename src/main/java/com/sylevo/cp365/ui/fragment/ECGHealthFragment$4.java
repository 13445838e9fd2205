package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Ends the refresh when the dossier request fails. No loading dialog is open yet at this point.
 */
class ECGHealthFragment$4 extends ErrorAction {
    final ECGHealthFragment fragment;

    ECGHealthFragment$4(ECGHealthFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        this.fragment.mPtrFrameLayout.refreshComplete();
    }
}
