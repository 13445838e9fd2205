/*
 * Makes the service_imghot view call clickHotLine when tapped, after the base binder has bound its
 * own fields. No field of the activity is set here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds HowGetCouponsActivity's click handlers after the base class binding.
 */
public class HowGetCouponsActivity$$ViewBinder<T extends HowGetCouponsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.service_imghot, "method 'clickHotLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHotLine();
            }
        });
    }

    /**
     * Only the base fields need clearing, because bind stores nothing on the target.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
