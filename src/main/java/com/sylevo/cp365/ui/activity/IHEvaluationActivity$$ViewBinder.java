package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CiciCircleImageView;

/**
 * Binds the rating page's views and its submit button after the base class binding.
 */
public class IHEvaluationActivity$$ViewBinder<T extends IHEvaluationActivity> extends BaseActivity$$ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView throws if activity_ih_evaluation lacks the id, and castView throws if the
    // view is not the field's type, so renaming or retyping a view in the layout fails here at
    // startup.
    target.ivDoctorHeadPic = (CiciCircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.doctor_head_pic_iv, "field 'ivDoctorHeadPic'"), R.id.doctor_head_pic_iv, "field 'ivDoctorHeadPic'");
    target.tvDoctorName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.doctor_tv_name, "field 'tvDoctorName'"), R.id.doctor_tv_name, "field 'tvDoctorName'");
    target.tvDoctorSkilled = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.doctor_skilled_tv, "field 'tvDoctorSkilled'"), R.id.doctor_skilled_tv, "field 'tvDoctorSkilled'");
    target.rbMedicalQuality = (RatingBar)finder.castView((View)finder.findRequiredView(source, R.id.medical_quality_rb, "field 'rbMedicalQuality'"), R.id.medical_quality_rb, "field 'rbMedicalQuality'");
    target.rbProfessionalSkill = (RatingBar)finder.castView((View)finder.findRequiredView(source, R.id.professional_skill_rb, "field 'rbProfessionalSkill'"), R.id.professional_skill_rb, "field 'rbProfessionalSkill'");
    target.rbDoctorAttitude = (RatingBar)finder.castView((View)finder.findRequiredView(source, R.id.doctor_attitude_rb, "field 'rbDoctorAttitude'"), R.id.doctor_attitude_rb, "field 'rbDoctorAttitude'");
    target.evaluationEtInput = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.evaluation_et_input, "field 'evaluationEtInput'"), R.id.evaluation_et_input, "field 'evaluationEtInput'");
    ((View)finder.findRequiredView(source, R.id.evaluation_btn, "method 'submit'")).setOnClickListener(new IHEvaluationActivity$$ViewBinder$1(this, target));
  }
  
  /**
   * The base unbind runs first, then these fields are nulled; no view may be used after this.
   */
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
}
