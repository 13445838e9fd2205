package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on img_auto_two to the same onClick as the first image; the id selects the
 * branch.
 */
class DossierHeartRateSelectAutoTypeFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final DossierHeartRateSelectAutoTypeFragment$$ViewBinder binder;

  final DossierHeartRateSelectAutoTypeFragment target;

  DossierHeartRateSelectAutoTypeFragment$$ViewBinder$2(DossierHeartRateSelectAutoTypeFragment$$ViewBinder binder, DossierHeartRateSelectAutoTypeFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    this.target.onClick(view);
  }
}
