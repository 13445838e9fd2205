package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Time label click. The debouncing base class suppresses rapid repeat taps, then forwards to the
 * shared onClick.
 */
class DossierHeartRateHandFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final DossierHeartRateHandFragment$$ViewBinder binder;
  final DossierHeartRateHandFragment target;

  DossierHeartRateHandFragment$$ViewBinder$2(DossierHeartRateHandFragment$$ViewBinder binder,
      DossierHeartRateHandFragment dossierHeartRateHandFragment) {
    this.binder = binder;
    this.target = dossierHeartRateHandFragment;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
