/*
 * Binds and releases the seven row views of PraceticeListAdapter.PraceticeViewHolder.
 * ButterKnife.bind in the holder's constructor finds this class by its name and calls bind, which
 * finds each view in source by resource id and assigns it to the matching holder field. unbind
 * sets the same seven fields back to null, so after it runs the holder no longer refers to any row
 * view.
 */
package com.sylevo.cp365.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CiciCircleImageView;

public class PraceticeListAdapter$PraceticeViewHolder$$ViewBinder<T extends PraceticeListAdapter.PraceticeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup requires the view to exist under source and casts it to the field's type;
        // the quoted field name appears only in the error message when the view is missing or has
        // the wrong type.
        target.practiceDoctorPic = ((CiciCircleImageView) finder.castView(finder.findRequiredView(source, R.id.practice_doctor_pic, "field 'practiceDoctorPic'"), R.id.practice_doctor_pic, "field 'practiceDoctorPic'"));
        target.practiceDoctorName = ((TextView) finder.castView(finder.findRequiredView(source, R.id.practice_doctor_name, "field 'practiceDoctorName'"), R.id.practice_doctor_name, "field 'practiceDoctorName'"));
        target.practiceDoctorHospital = ((TextView) finder.castView(finder.findRequiredView(source, R.id.practice_doctor_hospital, "field 'practiceDoctorHospital'"), R.id.practice_doctor_hospital, "field 'practiceDoctorHospital'"));
        target.practiceDoctorKeshi = ((TextView) finder.castView(finder.findRequiredView(source, R.id.practice_doctor_keshi, "field 'practiceDoctorKeshi'"), R.id.practice_doctor_keshi, "field 'practiceDoctorKeshi'"));
        target.practiceDoctorLevel = ((TextView) finder.castView(finder.findRequiredView(source, R.id.practice_doctor_level, "field 'practiceDoctorLevel'"), R.id.practice_doctor_level, "field 'practiceDoctorLevel'"));
        // The resource id is spelled pracetice_order_status while the field is
        // practiceOrderStatus; lookup goes by the id alone, so the id must match the one in the
        // row layout.
        target.practiceOrderStatus = ((TextView) finder.castView(finder.findRequiredView(source, R.id.pracetice_order_status, "field 'practiceOrderStatus'"), R.id.pracetice_order_status, "field 'practiceOrderStatus'"));
        target.ll_content = ((LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'll_content'"), R.id.ll_content, "field 'll_content'"));
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, so a holder that has been unbound holds no
        // views.
        target.practiceDoctorPic = null;
        target.practiceDoctorName = null;
        target.practiceDoctorHospital = null;
        target.practiceDoctorKeshi = null;
        target.practiceDoctorLevel = null;
        target.practiceOrderStatus = null;
        target.ll_content = null;
    }
}
