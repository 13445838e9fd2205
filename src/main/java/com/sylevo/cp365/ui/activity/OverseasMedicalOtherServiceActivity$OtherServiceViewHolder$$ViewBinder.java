/*
 * Connects one row of the other-service list to its holder. The check box, picture, title and
 * price views are found in the row passed as source and cast to each field's declared type. unbind
 * clears the same four fields, so a holder no longer references its row's views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds OverseasMedicalOtherServiceActivity.OtherServiceViewHolder's views by id.
 */
public class OverseasMedicalOtherServiceActivity$OtherServiceViewHolder$$ViewBinder<T extends OverseasMedicalOtherServiceActivity.OtherServiceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails when the row layout lacks the id, and the message names the field, so
        // a renamed id shows up as soon as the first row is bound.
        view = finder.findRequiredView(source, R.id.other_service_cb, "field 'cb'");
        target.cb = finder.castView(view, R.id.other_service_cb, "field 'cb'");
        view = finder.findRequiredView(source, R.id.other_service_iv, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.other_service_iv, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.other_service_title_tv, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.other_service_title_tv, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.other_service_price_tv, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.other_service_price_tv, "field 'tvPrice'");
    }

    @Override
    public void unbind(T target) {
        target.cb = null;
        target.ivHead = null;
        target.tvTitle = null;
        target.tvPrice = null;
    }
}
