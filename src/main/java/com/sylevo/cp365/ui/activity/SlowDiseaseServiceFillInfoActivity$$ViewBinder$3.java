package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the record label that forwards to onClick, which opens the record list for a
 * result.
 */
class SlowDiseaseServiceFillInfoActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final SlowDiseaseServiceFillInfoActivity$$ViewBinder binder;

  final SlowDiseaseServiceFillInfoActivity target;

  SlowDiseaseServiceFillInfoActivity$$ViewBinder$3(SlowDiseaseServiceFillInfoActivity$$ViewBinder binder, SlowDiseaseServiceFillInfoActivity target) {
    super();
    this.binder = binder;

    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
