/*
 * Connects the views of EvaluationActivity's layout to the activity's fields and wires its submit
 * button, using ButterKnife's Finder to look views up in a source object. bind() runs the base
 * binder first, then resolves each id and casts the view to its field's declared type, and finally
 * attaches a click listener that calls submit(). unbind() runs the base unbind and then nulls
 * every field this class set. The activity's fields hold valid views only between these two calls.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CiciCircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter accepts EvaluationActivity or any subclass, so one binder fills the same
 * fields in all of them.
 */
public class EvaluationActivity$$ViewBinder<T extends EvaluationActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each id goes through findRequiredView, which throws instead of returning null when the
     * layout lacks that view. The quoted description names the field or method in that error, so a
     * missing id fails at bind time rather than later as a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Called first so the fields declared by the base activity are set before this class fills
        // its own.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        // castView converts the found View to the field's type, here a Toolbar; a layout element
        // of another type fails at this point.
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        view = finder.findRequiredView(source, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
        target.evaluationDoctorAvatar = finder.castView(view, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
        view = finder.findRequiredView(source, R.id.doctor_tv_name, "field 'doctorTvName'");
        target.doctorTvName = finder.castView(view, R.id.doctor_tv_name, "field 'doctorTvName'");
        view = finder.findRequiredView(source, R.id.doctors_title, "field 'doctorsTitle'");
        target.doctorsTitle = finder.castView(view, R.id.doctors_title, "field 'doctorsTitle'");
        view = finder.findRequiredView(source, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
        target.doctorBelongHospital = finder.castView(view, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
        view = finder.findRequiredView(source, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
        target.doctorBelongDepartment = finder.castView(view, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
        view = finder.findRequiredView(source, R.id.medical_quality_rb, "field 'rbMedicalQuality'");
        target.rbMedicalQuality = finder.castView(view, R.id.medical_quality_rb, "field 'rbMedicalQuality'");
        view = finder.findRequiredView(source, R.id.professional_skill_rb, "field 'rbProfessionalSkill'");
        target.rbProfessionalSkill = finder.castView(view, R.id.professional_skill_rb, "field 'rbProfessionalSkill'");
        view = finder.findRequiredView(source, R.id.doctor_attitude_rb, "field 'rbDoctorAttitude'");
        target.rbDoctorAttitude = finder.castView(view, R.id.doctor_attitude_rb, "field 'rbDoctorAttitude'");
        view = finder.findRequiredView(source, R.id.evaluation_content_ll, "field 'evaluationContentLl'");
        target.evaluationContentLl = finder.castView(view, R.id.evaluation_content_ll, "field 'evaluationContentLl'");
        view = finder.findRequiredView(source, R.id.evaluation_et_input, "field 'evaluationEtInput'");
        target.evaluationEtInput = finder.castView(view, R.id.evaluation_et_input, "field 'evaluationEtInput'");
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowlayout'");
        target.mFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowlayout'");
        view = finder.findRequiredView(source, R.id.separate, "field 'separate'");
        target.separate = finder.castView(view, R.id.separate, "field 'separate'");
        view = finder.findRequiredView(source, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
        target.evaluationNurseGetMoneyLl = finder.castView(view, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
        view = finder.findRequiredView(source, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
        target.evaluationMoneyEveryTimeTv = finder.castView(view, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
        view = finder.findRequiredView(source, R.id.evaluation_ll, "field 'evaluationLl'");
        target.evaluationLl = finder.castView(view, R.id.evaluation_ll, "field 'evaluationLl'");
        // The description string uses the field's own name, tv_evaluation_get_coupons, even though
        // the view id differs from it.
        view = finder.findRequiredView(source, R.id.evaluation_nurse_get_coupons_tv, "field 'tv_evaluation_get_coupons'");
        target.tv_evaluation_get_coupons = finder.castView(view, R.id.evaluation_nurse_get_coupons_tv, "field 'tv_evaluation_get_coupons'");
        // The button is only looked up to attach a listener and is not kept in any field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.evaluation_btn, "method 'submit'");
        // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a quick
        // double tap calls submit() once instead of sending two evaluations.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.submit();
          }
        });
    }

    /**
     * Nulls exactly the fields set in bind, after the base class clears its own, so the activity
     * keeps no references to views that are gone.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.toolbarActionbar = null;
        target.evaluationDoctorAvatar = null;
        target.doctorTvName = null;
        target.doctorsTitle = null;
        target.doctorBelongHospital = null;
        target.doctorBelongDepartment = null;
        target.rbMedicalQuality = null;
        target.rbProfessionalSkill = null;
        target.rbDoctorAttitude = null;
        target.evaluationContentLl = null;
        target.evaluationEtInput = null;
        target.mFlowlayout = null;
        target.separate = null;
        target.evaluationNurseGetMoneyLl = null;
        target.evaluationMoneyEveryTimeTv = null;
        target.evaluationLl = null;
        target.tv_evaluation_get_coupons = null;
    }
}
