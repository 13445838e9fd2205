package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the city label; the debouncing base drops rapid repeat taps before
 * goToSelectCity runs.
 */
class IHHomeFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final IHHomeFragment$$ViewBinder binder;
  final IHHomeFragment fragment;

  IHHomeFragment$$ViewBinder$1(IHHomeFragment$$ViewBinder binder, IHHomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.goToSelectCity();
  }
}
