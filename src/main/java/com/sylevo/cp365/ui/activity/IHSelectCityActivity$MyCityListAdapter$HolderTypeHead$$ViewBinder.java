/*
 * Binds the single text view that shows the located city in the top header row, and releases it on
 * unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHSelectCityActivity$MyCityListAdapter$HolderTypeHead$$ViewBinder<T extends IHSelectCityActivity.MyCityListAdapter.HolderTypeHead> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.locate_city_tv, "field 'tvLocateCity'");
    target.tvLocateCity = finder.castView(view, R.id.locate_city_tv, "field 'tvLocateCity'");
  }

  @Override
  public void unbind(T target) {
    target.tvLocateCity = null;
  }
}
