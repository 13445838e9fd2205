/*
 * Binds OverseasMedicalOtherServiceActivity's list and its confirm button, then clears the list
 * field again on unbind. Both methods call the base binder first, so the views BaseActivity binds
 * are set or cleared together with this screen's.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds OverseasMedicalOtherServiceActivity's views and click handlers after the base class binding.
 */
public class OverseasMedicalOtherServiceActivity$$ViewBinder<T extends OverseasMedicalOtherServiceActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyvlerView'");
        target.mRecyvlerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyvlerView'");
        // findRequiredView fails when the layout lacks the id; this view only receives the click
        // handler, so no field keeps it.
        view = finder.findRequiredView(source, R.id.ok, "method 'clickOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOk();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyvlerView = null;
    }
}
