/*
 * Finds the letter-heading and title text views inside one city row and assigns them to the row
 * holder, then nulls them on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHSelectCityActivity$MyCityListAdapter$CityListViewHolder$$ViewBinder<T extends IHSelectCityActivity.MyCityListAdapter.CityListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Both ids must exist in the row layout, or findRequiredView throws naming the field.
    view = finder.findRequiredView(source, R.id.catalog, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.catalog, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvLetter = null;
    target.tvTitle = null;
  }
}
