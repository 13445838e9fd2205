package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds CCSearchHospitalCityNewActivity.CityListViewHolder's views by id.
 */
public class CCSearchHospitalCityNewActivity$CityListViewHolder$$ViewBinder<T extends CCSearchHospitalCityNewActivity.CityListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
