/*
 * Wires IHOnlineInquiryActivity to its layout. bind first runs the base class binding, then looks
 * up each view by id, stores it in the activity's field, and attaches click listeners that forward
 * to the activity's handlers. unbind clears the same fields after the base class fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds IHOnlineInquiryActivity's views and click handlers after the base class binding.
 */
public class IHOnlineInquiryActivity$$ViewBinder<T extends IHOnlineInquiryActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is not in the layout, so
        // a layout without this view breaks the screen at bind time rather than later.
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'rvDepartmentDoctor'");
        target.rvDepartmentDoctor = finder.castView(view, R.id.include_recyclerview, "field 'rvDepartmentDoctor'");
        view = finder.findRequiredView(source, R.id.my_doctor_no_message_ll, "field 'llNoMessage'");
        target.llNoMessage = finder.castView(view, R.id.my_doctor_no_message_ll, "field 'llNoMessage'");
        // This view is both stored in a field and wired for clicks, so its description names both.
        view = finder.findRequiredView(source, R.id.online_inquiry_department_tv, "field 'tvDepartment' and method 'selectDepartment'");
        target.tvDepartment = finder.castView(view, R.id.online_inquiry_department_tv, "field 'tvDepartment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDepartment();
            }
        });
        // The search row is wired for clicks only; no field keeps it, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.search_hospital_ll, "method 'jumpToSearchDoctor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToSearchDoctor();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rvDepartmentDoctor = null;
        target.llNoMessage = null;
        target.tvDepartment = null;
    }
}
