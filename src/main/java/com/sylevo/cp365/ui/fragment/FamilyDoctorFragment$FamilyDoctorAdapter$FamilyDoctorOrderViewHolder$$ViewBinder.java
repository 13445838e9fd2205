/*
 * Binds the seven views of one booked-order row into its view holder's fields, and nulls them
 * again on unbind. Each view is looked up by id within the row view and cast to the field's
 * declared type. A missing id, or a view of another type, makes bind fail at once rather than
 * leave a field null. The holder's constructor calls bind, so every field is set before
 * onBindViewHolder reads it.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class FamilyDoctorFragment$FamilyDoctorAdapter$FamilyDoctorOrderViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.FamilyDoctorFragment.FamilyDoctorAdapter.FamilyDoctorOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.img_service_package, "field 'imgServicePackage'");
    target.imgServicePackage = finder.castView(view, R.id.img_service_package, "field 'imgServicePackage'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'tvServiceTitle'");
    target.tvServiceTitle = finder.castView(view, R.id.tv_service_title, "field 'tvServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_service_content, "field 'tvServiceContent'");
    target.tvServiceContent = finder.castView(view, R.id.tv_service_content, "field 'tvServiceContent'");
    view = finder.findRequiredView(source, R.id.tv_service_state, "field 'tvServiceState'");
    target.tvServiceState = finder.castView(view, R.id.tv_service_state, "field 'tvServiceState'");
    // The field is typed as a LinearLayout, so the view under rl_have_order_layout must be a
    // LinearLayout for the cast to succeed.
    view = finder.findRequiredView(source, R.id.rl_have_order_layout, "field 'rlHaveOrderLayout'");
    target.rlHaveOrderLayout = finder.castView(view, R.id.rl_have_order_layout, "field 'rlHaveOrderLayout'");
    view = finder.findRequiredView(source, R.id.rv_family_doctor_order_list, "field 'rvFamilyDoctorOrderList'");
    target.rvFamilyDoctorOrderList = finder.castView(view, R.id.rv_family_doctor_order_list, "field 'rvFamilyDoctorOrderList'");
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
    target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
  }

  /**
   * There is no parent binder here, so unbind only clears this holder's own fields.
   */
  @Override public void unbind(T target) {
    target.imgServicePackage = null;
    target.tvServiceTitle = null;
    target.tvServiceContent = null;
    target.tvServiceState = null;
    target.rlHaveOrderLayout = null;
    target.rvFamilyDoctorOrderList = null;
    target.llRecord = null;
  }
}
