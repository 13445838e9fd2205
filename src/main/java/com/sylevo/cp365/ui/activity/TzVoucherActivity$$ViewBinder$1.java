package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This click handler forwards confirm-button taps to selectVoucher, which returns the chosen
 * voucher.
 */
class TzVoucherActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final TzVoucherActivity$$ViewBinder binder;
  final TzVoucherActivity activity;

  TzVoucherActivity$$ViewBinder$1(TzVoucherActivity$$ViewBinder binder, TzVoucherActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.selectVoucher();
  }
}
