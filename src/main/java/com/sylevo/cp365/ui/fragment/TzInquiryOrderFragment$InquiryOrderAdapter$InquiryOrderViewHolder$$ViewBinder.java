/*
 * Fills the five view fields of one inquiry-order row from its inflated item layout and nulls them
 * on unbind. The row's view holder triggers this through ButterKnife.bind in its constructor, so
 * every field is set before the adapter first binds data into the row.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzInquiryOrderFragment$InquiryOrderAdapter$InquiryOrderViewHolder$$ViewBinder<T extends TzInquiryOrderFragment.InquiryOrderAdapter.InquiryOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup searches the row view by id and casts the result to the field's declared type,
    // so a view of another type at that id fails here at bind time rather than later in
    // onBindViewHolder; the quoted field name is what ButterKnife reports on such a failure.
    view = finder.findRequiredView(source, R.id.item_inquiry_img, "field 'itemInquiryImg'");
    target.itemInquiryImg = finder.castView(view, R.id.item_inquiry_img, "field 'itemInquiryImg'");
    view = finder.findRequiredView(source, R.id.item_inquiry_doctor_name_tv, "field 'itemInquiryDoctorNameTv'");
    target.itemInquiryDoctorNameTv = finder.castView(view, R.id.item_inquiry_doctor_name_tv, "field 'itemInquiryDoctorNameTv'");
    view = finder.findRequiredView(source, R.id.item_inquiry_hospital_department_tv, "field 'itemInquiryHospitalDepartmentTv'");
    target.itemInquiryHospitalDepartmentTv = finder.castView(view, R.id.item_inquiry_hospital_department_tv, "field 'itemInquiryHospitalDepartmentTv'");
    view = finder.findRequiredView(source, R.id.item_inquiry_doctor_professional_tv, "field 'itemInquiryDoctorProfessionalTv'");
    target.itemInquiryDoctorProfessionalTv = finder.castView(view, R.id.item_inquiry_doctor_professional_tv, "field 'itemInquiryDoctorProfessionalTv'");
    view = finder.findRequiredView(source, R.id.item_inquiry_status_tv, "field 'itemInquiryStatusTv'");
    target.itemInquiryStatusTv = finder.castView(view, R.id.item_inquiry_status_tv, "field 'itemInquiryStatusTv'");
  }

  @Override
  public void unbind(T target) {
    // There is no superclass binder to call here, because the holder has only its own fields;
    // clearing them drops the holder's references to the row views.
    target.itemInquiryImg = null;
    target.itemInquiryDoctorNameTv = null;
    target.itemInquiryHospitalDepartmentTv = null;
    target.itemInquiryDoctorProfessionalTv = null;
    target.itemInquiryStatusTv = null;
  }
}
