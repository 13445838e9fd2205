/*
 * Finds the five views of one service row inside the row view passed as source and stores them on
 * the row's view holder, then nulls them on unbind. It implements ViewBinder directly rather than
 * extending an activity binder, so no superclass binding runs first. The holder's constructor
 * triggers bind once per inflated row, and the adapter then reads these fields on every bind of
 * that row.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sylevo.cp365.R;

public class SlowDiseaseServiceListActivity$SlowDiseaseServiceListAdapter$SlowDiseaseViewHolder$$ViewBinder<T extends SlowDiseaseServiceListActivity.SlowDiseaseServiceListAdapter.SlowDiseaseViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // Every lookup is required, so a row layout missing any of these ids makes bind throw with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.img_slow_disease, "field 'imgSlowDisease'");
    target.imgSlowDisease = finder.castView(view, R.id.img_slow_disease, "field 'imgSlowDisease'");
    view = finder.findRequiredView(source, R.id.tv_slow_disease_title, "field 'tvSlowDiseaseTitle'");
    target.tvSlowDiseaseTitle = finder.castView(view, R.id.tv_slow_disease_title, "field 'tvSlowDiseaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_slow_disease_price, "field 'tvSlowDiseasePrice'");
    target.tvSlowDiseasePrice = finder.castView(view, R.id.tv_slow_disease_price, "field 'tvSlowDiseasePrice'");
    view = finder.findRequiredView(source, R.id.tv_slow_diseas_unit, "field 'tvSlowDiseasUnit'");
    target.tvSlowDiseasUnit = finder.castView(view, R.id.tv_slow_diseas_unit, "field 'tvSlowDiseasUnit'");
    view = finder.findRequiredView(source, R.id.tv_slow_disease_content, "field 'tvSlowDiseaseContent'");
    target.tvSlowDiseaseContent = finder.castView(view, R.id.tv_slow_disease_content, "field 'tvSlowDiseaseContent'");
  }

  /**
   * Only the holder's references are cleared; the row view itself stays owned by the RecyclerView.
   */
  @Override public void unbind(T target) {
    target.imgSlowDisease = null;
    target.tvSlowDiseaseTitle = null;
    target.tvSlowDiseasePrice = null;
    target.tvSlowDiseasUnit = null;
    target.tvSlowDiseaseContent = null;
  }
}
