package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the next-button click to the no-argument onClick.
 */
class SlowDiseaseServiceInfoActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final SlowDiseaseServiceInfoActivity$$ViewBinder binder;

  final SlowDiseaseServiceInfoActivity target;

  SlowDiseaseServiceInfoActivity$$ViewBinder$1(SlowDiseaseServiceInfoActivity$$ViewBinder binder, SlowDiseaseServiceInfoActivity target) {
    super();
    this.binder = binder;

    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick();
  }
}
