package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.network.ErrorAction;

class DossierHeartRateHandFragment$3 extends ErrorAction
{

    @Override
    public void call(Throwable throwable)
    {
        // Failure path: closes the dialog and re-enables save before the base ErrorAction handles
        // the throwable, so a retry is possible.
        fragment.closeDialog();
        fragment.tvDossierHertRateSave.setEnabled(true);
        super.call(throwable);
        throwable.toString();
    }

    final DossierHeartRateHandFragment fragment;

    DossierHeartRateHandFragment$3(DossierHeartRateHandFragment dossierheartratehandfragment, BaseFragment basefragment)
    {
        super(basefragment);
        fragment = dossierheartratehandfragment;
    }
}
