/*
 * Binds the payment screen's views onto an IHOrderPaymentActivity. bind looks up each view by
 * resource id through the Finder, fails if one is absent, and casts it into the matching field. It
 * also attaches debounced click listeners that forward to the activity's doPay,
 * onVourcherLinkClick and jumpToVoucherActivity. unbind reverses only the field assignments,
 * setting each field to null after the base binder has run.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class IHOrderPaymentActivity$$ViewBinder<T extends IHOrderPaymentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are filled before this
    // screen's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.orderpayment_actual_money, "field 'mactual_money'");
    target.mactual_money = finder.castView(view, R.id.orderpayment_actual_money, "field 'mactual_money'");
    view = finder.findRequiredView(source, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
    target.tv_paymoney = finder.castView(view, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
    // One lookup serves both the field and the click handler, and the description string names
    // both uses so a missing view reports each of them.
    view = finder.findRequiredView(source, R.id.paynow, "field 'btn_paynow' and method 'doPay'");
    target.btn_paynow = finder.castView(view, R.id.paynow, "field 'btn_paynow'");
    // DebouncingOnClickListener ignores a second click delivered before the first has been
    // handled, so a double tap does not call doPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.voucher_value_tv, "field 'voucherValueTv'");
    target.voucherValueTv = finder.castView(view, R.id.voucher_value_tv, "field 'voucherValueTv'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_vourcher_link, "field 'tvVourcherLink' and method 'onVourcherLinkClick'");
    target.tvVourcherLink = finder.castView(view, R.id.tv_vourcher_link, "field 'tvVourcherLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVourcherLinkClick();
      }
    });
    // voucher_rl has no field; it is looked up only to receive the click that opens the voucher
    // list.
    view = finder.findRequiredView(source, R.id.voucher_rl, "method 'jumpToVoucherActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToVoucherActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Listeners set in bind stay on the views; only the field references are cleared.
    target.mactual_money = null;
    target.tv_paymoney = null;
    target.btn_paynow = null;
    target.tv_tips = null;
    target.voucherValueTv = null;
    target.mRecyclerView = null;
    target.tvVourcherLink = null;
  }
}
