package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IHEvaluationActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final IHEvaluationActivity$$ViewBinder binder;
  final IHEvaluationActivity target;
  
  IHEvaluationActivity$$ViewBinder$1(IHEvaluationActivity$$ViewBinder binder, IHEvaluationActivity target) {
    this.binder = binder;
    this.target = target;
  }
  
  /**
   * Reached through the debouncing base class, so a rapid double tap calls submit only once.
   */
  public void doClick(View view) {
    this.target.submit();
  }
}
