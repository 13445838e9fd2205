package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Picture slot click that passes its view to showPic. The slot is worked out from the view, not
 * from this class.
 */
class IHAppointmentInquiryActivity$$ViewBinder$5 extends DebouncingOnClickListener {
    final IHAppointmentInquiryActivity$$ViewBinder this$0;
    final IHAppointmentInquiryActivity val$target;

    IHAppointmentInquiryActivity$$ViewBinder$5(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
        super();
        this.this$0=binder;
        this.val$target=target;
    }

    @Override
    public void doClick(View view) {
        this.val$target.showPic(view);
    }
}
