/*
 * Connects IHDoctorIntroductionFragment's two text fields to views in its inflated layout, after
 * the base fragment binds its own fields. bind looks up each view by id and casts it into the
 * field. unbind lets the base class clear its fields first, then nulls both text views so the
 * fragment holds no views.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHDoctorIntroductionFragment$$ViewBinder<T extends IHDoctorIntroductionFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.skilledSymptom_tv, "field 'tvSkilledSymptom'");
    target.tvSkilledSymptom = finder.castView(view, R.id.skilledSymptom_tv, "field 'tvSkilledSymptom'");
    view = finder.findRequiredView(source, R.id.doctor_intro_tv, "field 'tvDoctorIntro'");
    target.tvDoctorIntro = finder.castView(view, R.id.doctor_intro_tv, "field 'tvDoctorIntro'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvSkilledSymptom = null;
    target.tvDoctorIntro = null;
  }
}
