/*
 * Binds the three views of one payment-channel row (icon, name text and check mark) into a
 * MyChargeViewHolder, failing if any id is missing from the row layout, and clears those fields
 * again on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Reached through ButterKnife.bind(this, itemView) in the holder's constructor, so source here is
 * the inflated row view.
 */
public class IHOrderPaymentActivity$MyChargeViewHolder$$ViewBinder<T extends IHOrderPaymentActivity.MyChargeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.charge_iv, "field 'iv_charge'");
    target.iv_charge = finder.castView(view, R.id.charge_iv, "field 'iv_charge'");
    view = finder.findRequiredView(source, R.id.charge_tv, "field 'tv_charge'");
    target.tv_charge = finder.castView(view, R.id.charge_tv, "field 'tv_charge'");
    view = finder.findRequiredView(source, R.id.checked_iv, "field 'iv_checked'");
    target.iv_checked = finder.castView(view, R.id.checked_iv, "field 'iv_checked'");
  }

  @Override public void unbind(T target) {

    target.iv_charge = null;
    target.tv_charge = null;
    target.iv_checked = null;
  }
}
