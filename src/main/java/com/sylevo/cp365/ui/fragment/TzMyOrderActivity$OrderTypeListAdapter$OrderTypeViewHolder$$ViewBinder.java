/*
 * Fills and clears the tzOrderTypeTv field of an order type row's view holder from the row's
 * layout.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzMyOrderActivity$OrderTypeListAdapter$OrderTypeViewHolder$$ViewBinder<T extends TzMyOrderActivity.OrderTypeListAdapter.OrderTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    // The holder's constructor reaches this through ButterKnife.bind with the inflated row view as
    // source.
    view = finder.findRequiredView(source, R.id.tz_order_type_tv, "field 'tzOrderTypeTv'");
    target.tzOrderTypeTv = finder.castView(view, R.id.tz_order_type_tv, "field 'tzOrderTypeTv'");
  }

  @Override public void unbind(T target) {
    target.tzOrderTypeTv = null;
  }
}
