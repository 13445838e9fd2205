/*
 * Binds the five views of one hot-service row (picture, title, price, unit and description) into
 * its view holder; the holder's constructor triggers this, and unbind nulls them again. Lookups go
 * by id within the row view. A missing or wrongly typed view makes bind fail at once, rather than
 * leaving a null field for onBindViewHolder to hit when it sets the texts.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class FamilyDoctorFragment$FamilyDoctorAdapter$FamilyDoctorViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.FamilyDoctorFragment.FamilyDoctorAdapter.FamilyDoctorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.img_slow_disease, "field 'imgSlowDisease'");
    target.imgSlowDisease = finder.castView(view, R.id.img_slow_disease, "field 'imgSlowDisease'");
    view = finder.findRequiredView(source, R.id.tv_slow_disease_title, "field 'tvSlowDiseaseTitle'");
    target.tvSlowDiseaseTitle = finder.castView(view, R.id.tv_slow_disease_title, "field 'tvSlowDiseaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_slow_disease_price, "field 'tvSlowDiseasePrice'");
    target.tvSlowDiseasePrice = finder.castView(view, R.id.tv_slow_disease_price, "field 'tvSlowDiseasePrice'");
    // The adapter fills this unit view with "/" plus the service time plus the unit, shown next to
    // the price view bound just above.
    view = finder.findRequiredView(source, R.id.tv_slow_diseas_unit, "field 'tvSlowDiseasUnit'");
    target.tvSlowDiseasUnit = finder.castView(view, R.id.tv_slow_diseas_unit, "field 'tvSlowDiseasUnit'");
    view = finder.findRequiredView(source, R.id.tv_slow_disease_content, "field 'tvSlowDiseaseContent'");
    target.tvSlowDiseaseContent = finder.castView(view, R.id.tv_slow_disease_content, "field 'tvSlowDiseaseContent'");
  }

  @Override public void unbind(T target) {
    target.imgSlowDisease = null;
    target.tvSlowDiseaseTitle = null;
    target.tvSlowDiseasePrice = null;
    target.tvSlowDiseasUnit = null;
    target.tvSlowDiseaseContent = null;
  }
}
