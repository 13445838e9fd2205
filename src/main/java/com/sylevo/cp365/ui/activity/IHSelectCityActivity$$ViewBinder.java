/*
 * Connects the city-selection screen's RecyclerView and side letter bar to the activity's fields
 * after the parent binder has run, and clears both fields on unbind. findRequiredView throws with
 * the quoted field name when an id is missing from the inflated layout.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.sortlistview.SideBar;

public class IHSelectCityActivity$$ViewBinder<T extends IHSelectCityActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so base-class fields are bound before this class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
  }

  @Override
  public void unbind(T target) {
    // The parent unbind runs first, then both fields are nulled so the activity no longer holds
    // these views.
    super.unbind(target);

    target.mRecyclerView = null;
    target.sideBar = null;
  }
}
