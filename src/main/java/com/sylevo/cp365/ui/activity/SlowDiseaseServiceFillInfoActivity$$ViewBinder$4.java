package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the next button. Debouncing keeps a quick double tap from submitting the
 * order twice.
 */
class SlowDiseaseServiceFillInfoActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final SlowDiseaseServiceFillInfoActivity$$ViewBinder binder;

  final SlowDiseaseServiceFillInfoActivity target;

  SlowDiseaseServiceFillInfoActivity$$ViewBinder$4(SlowDiseaseServiceFillInfoActivity$$ViewBinder binder, SlowDiseaseServiceFillInfoActivity target) {
    super();
    this.binder = binder;

    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
