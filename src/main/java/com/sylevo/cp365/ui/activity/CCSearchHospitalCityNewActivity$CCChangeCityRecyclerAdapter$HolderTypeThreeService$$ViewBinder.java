/*
 * Binds a hot-city cell holder for ButterKnife: bind finds the required hot_city_tv view and casts
 * it into tvHotCity, and unbind clears that field to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

  public class CCSearchHospitalCityNewActivity$CCChangeCityRecyclerAdapter$HolderTypeThreeService$$ViewBinder<T extends com.sylevo.cp365.ui.activity.CCSearchHospitalCityNewActivity.CCChangeCityRecyclerAdapter.HolderTypeThreeService> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

      View view;
      // findRequiredView fails with the quoted field description when the view is absent from the
      // cell.
      view = finder.findRequiredView(source, R.id.hot_city_tv, "field 'tvHotCity'");
      target.tvHotCity = finder.castView(view, R.id.hot_city_tv, "field 'tvHotCity'");
    }

    @Override public void unbind(T target) {

      target.tvHotCity = null;
    }
  }
