package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the speech icon that forwards to ShowSpeechView. Taps arriving before the
 * debouncing base resets are dropped.
 */
class IHAppointmentInquiryActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final IHAppointmentInquiryActivity$$ViewBinder this$0;
    final IHAppointmentInquiryActivity val$target;

    IHAppointmentInquiryActivity$$ViewBinder$2(IHAppointmentInquiryActivity$$ViewBinder binder, IHAppointmentInquiryActivity target) {
        super();
        this.this$0=binder;
        this.val$target=target;
    }

    @Override
    public void doClick(View view) {
        this.val$target.ShowSpeechView();
    }
}
