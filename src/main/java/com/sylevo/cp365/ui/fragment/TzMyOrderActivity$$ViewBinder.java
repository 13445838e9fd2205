/*
 * Connects TzMyOrderActivity's view fields to views in its layout and routes two click sources to
 * the activity's onClick. bind first lets the base binder fill its own fields. It then looks up
 * each required id, casts it into the matching field and attaches click listeners. unbind clears
 * the same fields in reverse ownership, base first, so the activity stops holding those views.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class TzMyOrderActivity$$ViewBinder<T extends TzMyOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string is what the finder reports if this id is missing from the layout;
    // this view is both stored and given a click listener.
    view = finder.findRequiredView(source, R.id.tz_order_title_tv, "field 'tzOrderTitleTv' and method 'onClick'");
    target.tzOrderTitleTv = finder.castView(view, R.id.tz_order_title_tv, "field 'tzOrderTitleTv'");
    // DebouncingOnClickListener filters rapid repeat clicks before handing the view to onClick,
    // which tells the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarActionbar = finder.castView(finder.findRequiredView(source, R.id.toolbaractionbar, "field 'toolbarActionbar'"), R.id.toolbaractionbar, "field 'toolbarActionbar'");
    target.tzOrderContent = finder.castView(finder.findRequiredView(source, R.id.tz_order_content, "field 'tzOrderContent'"), R.id.tz_order_content, "field 'tzOrderContent'");
    target.tzOrderTypeRecyclerview = finder.castView(finder.findRequiredView(source, R.id.tz_order_type_recyclerview, "field 'tzOrderTypeRecyclerview'"), R.id.tz_order_type_recyclerview, "field 'tzOrderTypeRecyclerview'");
    target.tzOrderTypeLl = finder.castView(finder.findRequiredView(source, R.id.tz_order_type_ll, "field 'tzOrderTypeLl'"), R.id.tz_order_type_ll, "field 'tzOrderTypeLl'");
    // The back image is only looked up for its listener and is never stored, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tz_order_title_backimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five stored fields are nulled; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tzOrderTitleTv = null;
    target.toolbarActionbar = null;
    target.tzOrderContent = null;
    target.tzOrderTypeRecyclerview = null;
    target.tzOrderTypeLl = null;
  }
}
