/*
 * Sets the header holder's hot-city text view from hot_city_tv, which the header layout must
 * contain, and unbind clears it again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds CCSearchHospitalCityNewActivity.SearchHosCityHeaderViewAdapter.HeaderViewViewHolder's views by id.
 */
public class CCSearchHospitalCityNewActivity$SearchHosCityHeaderViewAdapter$HeaderViewViewHolder$$ViewBinder<T extends CCSearchHospitalCityNewActivity.SearchHosCityHeaderViewAdapter.HeaderViewViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found view to the field's type and names the field in its error if
        // the type does not match.
        view = finder.findRequiredView(source, R.id.hot_city_tv, "field 'tvHotCity'");
        target.tvHotCity = finder.castView(view, R.id.hot_city_tv, "field 'tvHotCity'");
    }

    @Override
    public void unbind(T target) {
        target.tvHotCity = null;
    }
}
