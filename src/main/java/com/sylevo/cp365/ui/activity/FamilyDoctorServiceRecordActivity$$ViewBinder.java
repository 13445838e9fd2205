/*
 * Binds the views of the family doctor service record screen to their fields with ButterKnife. The
 * base activity's binder runs first, so inherited fields are bound before these. Each view is
 * looked up by resource id in the source and cast to the field's declared type. The quoted field
 * name goes into the lookup error if a required view is missing. Unbinding mirrors binding: the
 * base fields are released first, then every field this binder set is nulled.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class FamilyDoctorServiceRecordActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.FamilyDoctorServiceRecordActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The lookup and the cast are separate steps. A missing id and a view of the wrong type
    // therefore fail at different calls, and each failure names the same field.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.img_doctor_avator, "field 'imgDoctorAvator'");
    target.imgDoctorAvator = finder.castView(view, R.id.img_doctor_avator, "field 'imgDoctorAvator'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_hospital_department, "field 'tvHospitalDepartment'");
    target.tvHospitalDepartment = finder.castView(view, R.id.tv_hospital_department, "field 'tvHospitalDepartment'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    view = finder.findRequiredView(source, R.id.ptrframelayout, "field 'ptrframelayout'");
    target.ptrframelayout = finder.castView(view, R.id.ptrframelayout, "field 'ptrframelayout'");
    view = finder.findRequiredView(source, R.id.ll_no_records, "field 'llNoRecords'");
    target.llNoRecords = finder.castView(view, R.id.ll_no_records, "field 'llNoRecords'");
  }

  @Override public void unbind(T target) {
    // Clearing these references after unbinding lets the views be collected once the screen is
    // gone, even if the activity object is still held.
    super.unbind(target);

    target.toolbarActionbar = null;
    target.imgDoctorAvator = null;
    target.tvDoctorName = null;
    target.tvHospitalDepartment = null;
    target.tvHospitalName = null;
    target.includeRecyclerview = null;
    target.ptrframelayout = null;
    target.llNoRecords = null;
  }
}
