package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Picture slot click that forwards the tapped view to showPic, which finds the slot index by
 * comparing views.
 */
class IHAppointmentInquiryActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    final IHAppointmentInquiryActivity$$ViewBinder this$0;
    final IHAppointmentInquiryActivity val$target;

    IHAppointmentInquiryActivity$$ViewBinder$4(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
        super();
        this.this$0=binder;
        this.val$target=target;
    }

    @Override
    public void doClick(View view) {
        this.val$target.showPic(view);
    }
}
