/*
 * Fills the hot-city holder's text-view array from six required views and nulls the array on
 * unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHSelectCityActivity$MyCityListAdapter$HeaderViewViewHolder$$ViewBinder<T extends IHSelectCityActivity.MyCityListAdapter.HeaderViewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    // Array order follows the ids, so tvHosCity[0] is city_tv1 through tvHosCity[5] as city_tv6.
    // The adapter fills slot i with hot city i, so this order sets the on-screen order of hot
    // cities.
    target.tvHosCity = ButterKnife.Finder.arrayOf(
        (TextView) finder.findRequiredView(source, R.id.city_tv1, "field 'tvHosCity'"),
        (TextView) finder.findRequiredView(source, R.id.city_tv2, "field 'tvHosCity'"),
        (TextView) finder.findRequiredView(source, R.id.city_tv3, "field 'tvHosCity'"),
        (TextView) finder.findRequiredView(source, R.id.city_tv4, "field 'tvHosCity'"),
        (TextView) finder.findRequiredView(source, R.id.city_tv5, "field 'tvHosCity'"),
        (TextView) finder.findRequiredView(source, R.id.city_tv6, "field 'tvHosCity'"));
  }

  @Override
  public void unbind(T target) {
    target.tvHosCity = null;
  }
}
