package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on img_auto_one to the fragment's shared onClick, which switches on the view id.
 */
class DossierHeartRateSelectAutoTypeFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final DossierHeartRateSelectAutoTypeFragment$$ViewBinder binder;

  final DossierHeartRateSelectAutoTypeFragment target;

  DossierHeartRateSelectAutoTypeFragment$$ViewBinder$1(DossierHeartRateSelectAutoTypeFragment$$ViewBinder binder, DossierHeartRateSelectAutoTypeFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    this.target.onClick(view);
  }
}
