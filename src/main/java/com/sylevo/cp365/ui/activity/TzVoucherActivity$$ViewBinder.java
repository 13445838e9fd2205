/*
 * Wires TzVoucherActivity's views after the base activity binder has bound its own. bind looks up
 * the list, the empty-state layout and the confirm button by ID, and sends confirm taps to
 * selectVoucher. unbind runs the base step first, then drops the three references.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzVoucherActivity$$ViewBinder<T extends TzVoucherActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    view = finder.findRequiredView(source, R.id.tz_voucher_nodata_ll, "field 'tzVoucherNodataLl'");
    target.tzVoucherNodataLl = finder.castView(view, R.id.tz_voucher_nodata_ll, "field 'tzVoucherNodataLl'");
    // The description names both the field and the click method, because a missing view here
    // breaks both of them.
    view = finder.findRequiredView(source, R.id.voucher_confirm_btn, "field 'voucherConfirmBtn' and method 'selectVoucher'");
    target.voucherConfirmBtn = finder.castView(view, R.id.voucher_confirm_btn, "field 'voucherConfirmBtn'");
    // Taps go through ButterKnife's debouncing listener, which filters rapid repeat taps before
    // calling selectVoucher.
    view.setOnClickListener(new SelectVoucherClick(this, target));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.includeRecyclerview = null;
    target.tzVoucherNodataLl = null;
    target.voucherConfirmBtn = null;
  }

  static class SelectVoucherClick extends DebouncingOnClickListener {
    final TzVoucherActivity$$ViewBinder binder;
    final TzVoucherActivity activity;

    SelectVoucherClick(TzVoucherActivity$$ViewBinder binder, TzVoucherActivity activity) {
      this.binder = binder;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.selectVoucher();
    }
  }
}
