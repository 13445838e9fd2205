package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Finds the activity's three views by id and stores them in its fields. findRequiredView fails
 * when an id is absent, so the layout must keep these ids.
 */
public class TzVoucherActivity$$ViewBinder<T extends TzVoucherActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = (RecyclerView) finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    view = finder.findRequiredView(source, R.id.tz_voucher_nodata_ll, "field 'tzVoucherNodataLl'");
    target.tzVoucherNodataLl = (LinearLayout) finder.castView(view, R.id.tz_voucher_nodata_ll, "field 'tzVoucherNodataLl'");
    view = finder.findRequiredView(source, R.id.voucher_confirm_btn, "field 'voucherConfirmBtn' and method 'selectVoucher'");
    target.voucherConfirmBtn = (Button) finder.castView(view, R.id.voucher_confirm_btn, "field 'voucherConfirmBtn'");
    // Clicks go through a debouncing listener, so rapid repeated taps call selectVoucher only
    // once.
    view.setOnClickListener(new TzVoucherActivity$$ViewBinder$1(this, target));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields on unbind lets the activity drop its view references.
    target.includeRecyclerview = null;
    target.tzVoucherNodataLl = null;
    target.voucherConfirmBtn = null;
  }
}
