/*
 * Connects the views of one doctor row to the holder's fields by id, and clears them again on
 * unbind. Unlike the activity binders, it implements ViewBinder directly, so there is no base
 * binding to run first, and it attaches no click listeners.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds IHOnlineInquiryActivity.DepartmentDoctorAdapter.DepartmentDoctorViewHolder's views by id.
 */
public class IHOnlineInquiryActivity$DepartmentDoctorAdapter$DepartmentDoctorViewHolder$$ViewBinder<T extends IHOnlineInquiryActivity.DepartmentDoctorAdapter.DepartmentDoctorViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each pair looks the view up and casts it to the field's declared type. A missing id, or
        // a view of another class, makes bind fail with the quoted field name, so the row layout
        // must contain all ten ids.
        View view;
        view = finder.findRequiredView(source, R.id.online_inquiry_head_iv, "field 'ivOnlineInquiry'");
        target.ivOnlineInquiry = finder.castView(view, R.id.online_inquiry_head_iv, "field 'ivOnlineInquiry'");
        view = finder.findRequiredView(source, R.id.online_inquiry_name_tv, "field 'tvOnlineInquiryName'");
        target.tvOnlineInquiryName = finder.castView(view, R.id.online_inquiry_name_tv, "field 'tvOnlineInquiryName'");
        view = finder.findRequiredView(source, R.id.online_inquiry_zhicheng_tv, "field 'tvZhiCheng'");
        target.tvZhiCheng = finder.castView(view, R.id.online_inquiry_zhicheng_tv, "field 'tvZhiCheng'");
        view = finder.findRequiredView(source, R.id.online_inquiry_hospital_name_tv, "field 'tvHospitalName'");
        target.tvHospitalName = finder.castView(view, R.id.online_inquiry_hospital_name_tv, "field 'tvHospitalName'");
        view = finder.findRequiredView(source, R.id.online_inquiry_level_tv, "field 'tvLevel'");
        target.tvLevel = finder.castView(view, R.id.online_inquiry_level_tv, "field 'tvLevel'");
        view = finder.findRequiredView(source, R.id.online_inquiry_accepts_num, "field 'tvAcceptsNum'");
        target.tvAcceptsNum = finder.castView(view, R.id.online_inquiry_accepts_num, "field 'tvAcceptsNum'");
        view = finder.findRequiredView(source, R.id.online_inquiry_line_up_num, "field 'tvLineUpNum'");
        target.tvLineUpNum = finder.castView(view, R.id.online_inquiry_line_up_num, "field 'tvLineUpNum'");
        view = finder.findRequiredView(source, R.id.online_inquiry_price_tv, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.online_inquiry_price_tv, "field 'tvPrice'");
        // The split line is bound as a plain view; castView takes its target type from the field
        // it is assigned to.
        view = finder.findRequiredView(source, R.id.split_line_view, "field 'viewSplitLine'");
        target.viewSplitLine = finder.castView(view, R.id.split_line_view, "field 'viewSplitLine'");
        view = finder.findRequiredView(source, R.id.online_tag_ll, "field 'llOnlineTag'");
        target.llOnlineTag = finder.castView(view, R.id.online_tag_ll, "field 'llOnlineTag'");
    }

    /**
     * Clears exactly the ten fields bind set, so the holder no longer refers to the row's views
     * once unbound.
     */
    @Override
    public void unbind(T target) {
        target.ivOnlineInquiry = null;
        target.tvOnlineInquiryName = null;
        target.tvZhiCheng = null;
        target.tvHospitalName = null;
        target.tvLevel = null;
        target.tvAcceptsNum = null;
        target.tvLineUpNum = null;
        target.tvPrice = null;
        target.viewSplitLine = null;
        target.llOnlineTag = null;
    }
}
