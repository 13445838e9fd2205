package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the commit button that forwards to commitInquiry. A quick second tap before
 * the debouncing base resets is dropped.
 */
class IHAppointmentInquiryActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final IHAppointmentInquiryActivity$$ViewBinder this$0;
    final IHAppointmentInquiryActivity val$target;

    IHAppointmentInquiryActivity$$ViewBinder$3(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
        super();
        this.this$0=binder;
        this.val$target=target;
    }

    @Override
    public void doClick(View view) {
        this.val$target.commitInquiry();
    }
}
