package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the scan icon; rapid repeat taps are debounced before scanQrCode is called.
 */
class IHHomeFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final IHHomeFragment$$ViewBinder binder;
  final IHHomeFragment fragment;

  IHHomeFragment$$ViewBinder$2(IHHomeFragment$$ViewBinder binder, IHHomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.scanQrCode();
  }
}
