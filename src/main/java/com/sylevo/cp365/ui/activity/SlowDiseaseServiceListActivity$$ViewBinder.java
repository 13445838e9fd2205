/*
 * Binds the slow-disease list screen's toolbar, banner image, recycler view and pull-to-refresh
 * frame onto the activity's fields, after the base binder has bound its own, and clears those four
 * fields again on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.sylevo.cp365.R;

public class SlowDiseaseServiceListActivity$$ViewBinder<T extends SlowDiseaseServiceListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The base binder runs first so inherited views are set before these; a layout lacking any of
    // these ids makes findRequiredView throw, naming the quoted field.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.img_slow_disease, "field 'imgSlowDisease'");
    target.imgSlowDisease = finder.castView(view, R.id.img_slow_disease, "field 'imgSlowDisease'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    view = finder.findRequiredView(source, R.id.ptrframelayout, "field 'ptrframelayout'");
    target.ptrframelayout = finder.castView(view, R.id.ptrframelayout, "field 'ptrframelayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views of the unbound layout.
    target.toolbarActionbar = null;
    target.imgSlowDisease = null;
    target.includeRecyclerview = null;
    target.ptrframelayout = null;
  }
}
