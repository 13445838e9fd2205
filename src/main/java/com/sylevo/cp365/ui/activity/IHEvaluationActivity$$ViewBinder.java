/*
 * Connects the evaluation screen's views to the activity's fields after the base activity binds
 * its own, and sends taps on the submit button to submit(). bind looks up each view by its
 * resource id in the given source, casts it to the field's type and assigns it. unbind clears the
 * same fields so the activity no longer holds those views. findRequiredView fails when an id is
 * absent, so the layout must contain every one of these views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class IHEvaluationActivity$$ViewBinder<T extends IHEvaluationActivity> extends BaseActivity$$ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent binder handles the fields declared by BaseActivity; this class adds only the
    // evaluation screen's own views on top of them.
    super.bind(finder, target, source);
    target.ivDoctorHeadPic = finder.castView(finder.findRequiredView(source, R.id.doctor_head_pic_iv, "field 'ivDoctorHeadPic'"), R.id.doctor_head_pic_iv, "field 'ivDoctorHeadPic'");
    target.tvDoctorName = finder.castView(finder.findRequiredView(source, R.id.doctor_tv_name, "field 'tvDoctorName'"), R.id.doctor_tv_name, "field 'tvDoctorName'");
    target.tvDoctorSkilled = finder.castView(finder.findRequiredView(source, R.id.doctor_skilled_tv, "field 'tvDoctorSkilled'"), R.id.doctor_skilled_tv, "field 'tvDoctorSkilled'");
    target.rbMedicalQuality = finder.castView(finder.findRequiredView(source, R.id.medical_quality_rb, "field 'rbMedicalQuality'"), R.id.medical_quality_rb, "field 'rbMedicalQuality'");
    target.rbProfessionalSkill = finder.castView(finder.findRequiredView(source, R.id.professional_skill_rb, "field 'rbProfessionalSkill'"), R.id.professional_skill_rb, "field 'rbProfessionalSkill'");
    target.rbDoctorAttitude = finder.castView(finder.findRequiredView(source, R.id.doctor_attitude_rb, "field 'rbDoctorAttitude'"), R.id.doctor_attitude_rb, "field 'rbDoctorAttitude'");
    target.evaluationEtInput = finder.castView(finder.findRequiredView(source, R.id.evaluation_et_input, "field 'evaluationEtInput'"), R.id.evaluation_et_input, "field 'evaluationEtInput'");
    ((View)finder.findRequiredView(source, R.id.evaluation_btn, "method 'submit'")).setOnClickListener(new SubmitClick(this, target));
  }
  
  public void unbind(T target) {
    super.unbind(target);
    target.ivDoctorHeadPic = null;
    target.tvDoctorName = null;
    target.tvDoctorSkilled = null;
    target.rbMedicalQuality = null;
    target.rbProfessionalSkill = null;
    target.rbDoctorAttitude = null;
    target.evaluationEtInput = null;
  }
  
  /**
   * Holds the target activity and forwards the click to its package-private submit(). Extending
   * the debouncing listener filters out rapid repeated taps, which would otherwise start more than
   * one submission.
   */
  static class SubmitClick extends DebouncingOnClickListener {
    final IHEvaluationActivity$$ViewBinder binder;
    final IHEvaluationActivity target;

    SubmitClick(IHEvaluationActivity$$ViewBinder binder, IHEvaluationActivity target) {
      this.binder = binder;
      this.target = target;
    }

    public void doClick(View view) {
      this.target.submit();
    }
  }
}
