/*
 * Fills a doctor list row holder's six view fields by looking up each id inside the row view and
 * casting it to the field's type. It implements ButterKnife's ViewBinder directly rather than
 * extending an activity binder, so there is no parent to bind or unbind first. A row layout
 * missing any of these ids makes findRequiredView fail at bind time. unbind nulls exactly the
 * fields that bind assigned.
 */
package com.sylevo.cp365.ui.activity;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHMyDoctorActivity$IHMyDoctorViewHolder$$ViewBinder<T extends IHMyDoctorActivity.IHMyDoctorViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvHomeDoctorName = finder.castView(finder.findRequiredView(source, R.id.home_doctor_tname_tv, "field 'tvHomeDoctorName'"), R.id.home_doctor_tname_tv, "field 'tvHomeDoctorName'");
    target.ivDoctorHead = finder.castView(finder.findRequiredView(source, R.id.doctor_head_iv, "field 'ivDoctorHead'"), R.id.doctor_head_iv, "field 'ivDoctorHead'");
    target.tvDoctorZhicheng = finder.castView(finder.findRequiredView(source, R.id.home_doctor_zhicheng_tv, "field 'tvDoctorZhicheng'"), R.id.home_doctor_zhicheng_tv, "field 'tvDoctorZhicheng'");
    target.tvDoctorPrize = finder.castView(finder.findRequiredView(source, R.id.doctor_prize_tv, "field 'tvDoctorPrize'"), R.id.doctor_prize_tv, "field 'tvDoctorPrize'");
    target.tvDoctorDesc = finder.castView(finder.findRequiredView(source, R.id.doctor_desc_tv, "field 'tvDoctorDesc'"), R.id.doctor_desc_tv, "field 'tvDoctorDesc'");
    target.llOnlineTag = finder.castView(finder.findRequiredView(source, R.id.online_tag_ll, "field 'llOnlineTag'"), R.id.online_tag_ll, "field 'llOnlineTag'");
  }
  
  public void unbind(T target) {
    target.tvHomeDoctorName = null;
    target.ivDoctorHead = null;
    target.tvDoctorZhicheng = null;
    target.tvDoctorPrize = null;
    target.tvDoctorDesc = null;
    target.llOnlineTag = null;
  }
}
