package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Picture slot click forwarded to showPic. Repeat taps before the debouncing base resets are
 * ignored.
 */
class IHAppointmentInquiryActivity$$ViewBinder$6 extends DebouncingOnClickListener {
    final IHAppointmentInquiryActivity$$ViewBinder this$0;
    final IHAppointmentInquiryActivity val$target;

    IHAppointmentInquiryActivity$$ViewBinder$6(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
        super();
        this.this$0=binder;
        this.val$target=target;
    }

    @Override
    public void doClick(View view) {
        this.val$target.showPic(view);
    }
}
