/*
 * Attaches a click handler to each of the rows hongkong_rl, macao_rl, mainland_rl and taiwan_rl of
 * PatientSelectDistrictActivity. Each handler calls the activity's method for that row. No view is
 * stored in a field, so this binder holds no references that would need releasing.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds PatientSelectDistrictActivity's click handlers by id.
 */
public class PatientSelectDistrictActivity$$ViewBinder<T extends PatientSelectDistrictActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hongkong_rl, "method 'clickHongkong'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled on the main thread, so a double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHongkong();
            }
        });
        view = finder.findRequiredView(source, R.id.macao_rl, "method 'clickMacao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMacao();
            }
        });
        view = finder.findRequiredView(source, R.id.mainland_rl, "method 'clickMainland'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMainland();
            }
        });
        view = finder.findRequiredView(source, R.id.taiwan_rl, "method 'clickTaiwan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTaiwan();
            }
        });
    }

    /**
     * Nothing to clear: the listeners stay on the views, and no field was bound.
     */
    @Override
    public void unbind(T target) {
    }
}
