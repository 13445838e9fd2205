package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Handles a failed history request.
 */
class ECGHealthFragment$6 extends ErrorAction {
    final ECGHealthFragment fragment;

    ECGHealthFragment$6(ECGHealthFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        // Closes the loading dialog. The refresh indicator was already ended in the dossier
        // callback.
        this.fragment.closeDialog();
    }
}
