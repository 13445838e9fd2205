/*
 * Sets the holder's located-city text view through findRequiredView, which fails on a layout
 * lacking locate_city_tv; unbind sets the field back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds CCSearchHospitalCityNewActivity.CCChangeCityRecyclerAdapter.HolderTypeService's views by id.
 */
public class CCSearchHospitalCityNewActivity$CCChangeCityRecyclerAdapter$HolderTypeService$$ViewBinder<T extends CCSearchHospitalCityNewActivity.CCChangeCityRecyclerAdapter.HolderTypeService> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only labels the field in ButterKnife's error when the id is absent.
        view = finder.findRequiredView(source, R.id.locate_city_tv, "field 'tvLocateCity'");
        target.tvLocateCity = finder.castView(view, R.id.locate_city_tv, "field 'tvLocateCity'");
    }

    @Override
    public void unbind(T target) {
        target.tvLocateCity = null;
    }
}
