package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the package label that forwards to onClick. Debouncing drops a repeat click
 * arriving before it resets.
 */
class SlowDiseaseServiceFillInfoActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final SlowDiseaseServiceFillInfoActivity$$ViewBinder binder;

  final SlowDiseaseServiceFillInfoActivity target;

  SlowDiseaseServiceFillInfoActivity$$ViewBinder$1(SlowDiseaseServiceFillInfoActivity$$ViewBinder binder, SlowDiseaseServiceFillInfoActivity target) {
    super();
    this.binder = binder;

    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
