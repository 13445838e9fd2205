/*
 * Uses ButterKnife to fill SaveCallDialog's seven view fields by id. Three of them, the "other",
 * cancel and ok texts, share one debounced handler, onClick(View), and the dialog tells them apart
 * by the view passed in. The mobile text, use-phone text, input field and centre layout are only
 * bound. unbind nulls all seven.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds SaveCallDialog's views and click handlers by id.
 */
public class SaveCallDialog$$ViewBinder<T extends SaveCallDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.save_call_mobile_tv, "field 'saveCallMobileTv'");
        target.saveCallMobileTv = finder.castView(view, R.id.save_call_mobile_tv, "field 'saveCallMobileTv'");
        // p0 is the tapped view, which onClick can match against its id to choose what to do.
        view = finder.findRequiredView(source, R.id.save_call_other_tv, "field 'saveCallOtherTv' and method 'onClick'");
        target.saveCallOtherTv = finder.castView(view, R.id.save_call_other_tv, "field 'saveCallOtherTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a listener; taps on it reach no handler from here.
        view = finder.findRequiredView(source, R.id.save_call_usephone_tv, "field 'saveCallUsephoneTv'");
        target.saveCallUsephoneTv = finder.castView(view, R.id.save_call_usephone_tv, "field 'saveCallUsephoneTv'");
        view = finder.findRequiredView(source, R.id.save_call_mobile_et, "field 'saveCallMobileEt'");
        target.saveCallMobileEt = finder.castView(view, R.id.save_call_mobile_et, "field 'saveCallMobileEt'");
        view = finder.findRequiredView(source, R.id.save_call_cancle_tv, "field 'saveCallCancleTv' and method 'onClick'");
        target.saveCallCancleTv = finder.castView(view, R.id.save_call_cancle_tv, "field 'saveCallCancleTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last of the three views sharing onClick; each has its own debouncing listener, so a
        // fast tap on one and then another may both get through.
        view = finder.findRequiredView(source, R.id.save_call_ok_tv, "field 'saveCallOkTv' and method 'onClick'");
        target.saveCallOkTv = finder.castView(view, R.id.save_call_ok_tv, "field 'saveCallOkTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // saveCallMobileEt and saveCallCentenLl are bound for the dialog to read or show and hide;
        // they get no click handling here.
        view = finder.findRequiredView(source, R.id.save_call_centen_ll, "field 'saveCallCentenLl'");
        target.saveCallCentenLl = finder.castView(view, R.id.save_call_centen_ll, "field 'saveCallCentenLl'");
    }

    @Override
    public void unbind(T target) {
        target.saveCallMobileTv = null;
        target.saveCallOtherTv = null;
        target.saveCallUsephoneTv = null;
        target.saveCallMobileEt = null;
        target.saveCallCancleTv = null;
        target.saveCallOkTv = null;
        target.saveCallCentenLl = null;
    }
}
