/*
 * Fills the seven view fields of one voucher row holder from its inflated row layout, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor reaches this binder, so every
 * field is set before onBindViewHolder reads it. Each lookup is by resource ID through
 * findRequiredView, which fails with the quoted field name when the row layout lacks that view.
 * castView then converts the view to the field's declared type.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzVoucherActivity$VoucherAdapter$VoucherHolder$$ViewBinder<T extends TzVoucherActivity.VoucherAdapter.VoucherHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tz_voucher_left_money_tv, "field 'tzVoucherLeftMoneyTv'");
    target.tzVoucherLeftMoneyTv = finder.castView(view, R.id.tz_voucher_left_money_tv, "field 'tzVoucherLeftMoneyTv'");
    view = finder.findRequiredView(source, R.id.tz_voucher_left_useneed_tv, "field 'tzVoucherLeftUseneedTv'");
    target.tzVoucherLeftUseneedTv = finder.castView(view, R.id.tz_voucher_left_useneed_tv, "field 'tzVoucherLeftUseneedTv'");
    view = finder.findRequiredView(source, R.id.tz_voucher_left_ll, "field 'tzVoucherLeftLl'");
    target.tzVoucherLeftLl = finder.castView(view, R.id.tz_voucher_left_ll, "field 'tzVoucherLeftLl'");
    view = finder.findRequiredView(source, R.id.tz_voucher_right_useneed_tv, "field 'tzVoucherRightUseneedTv'");
    target.tzVoucherRightUseneedTv = finder.castView(view, R.id.tz_voucher_right_useneed_tv, "field 'tzVoucherRightUseneedTv'");
    view = finder.findRequiredView(source, R.id.tz_voucher_right_usetime_tv, "field 'tzVoucherRightUsetimeTv'");
    target.tzVoucherRightUsetimeTv = finder.castView(view, R.id.tz_voucher_right_usetime_tv, "field 'tzVoucherRightUsetimeTv'");
    view = finder.findRequiredView(source, R.id.tz_voucher_right_select_img, "field 'tzVoucherRightSelectImg'");
    target.tzVoucherRightSelectImg = finder.castView(view, R.id.tz_voucher_right_select_img, "field 'tzVoucherRightSelectImg'");
    view = finder.findRequiredView(source, R.id.tz_voucher_right_outdate_img, "field 'tzVoucherRightOutdateImg'");
    target.tzVoucherRightOutdateImg = finder.castView(view, R.id.tz_voucher_right_outdate_img, "field 'tzVoucherRightOutdateImg'");
  }

  /**
   * Nulls every field bound above, so the holder keeps no view references after unbinding. No
   * super call is made because this binder implements the interface directly rather than extending
   * a parent binder.
   */
  @Override
  public void unbind(T target) {
    target.tzVoucherLeftMoneyTv = null;
    target.tzVoucherLeftUseneedTv = null;
    target.tzVoucherLeftLl = null;
    target.tzVoucherRightUseneedTv = null;
    target.tzVoucherRightUsetimeTv = null;
    target.tzVoucherRightSelectImg = null;
    target.tzVoucherRightOutdateImg = null;
  }
}
