/*
 * Wires DummyActivity's views after the base binder has run. The view pager, container layout and
 * text view are looked up by id and stored on the target, and taps on the text view call jump().
 * unbind clears the same three fields after the base ones, so the activity no longer holds these
 * views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds DummyActivity's views and click handlers after the base class binding.
 */
public class DummyActivity$$ViewBinder<T extends DummyActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // fails if the view is not the field's type.
        view = finder.findRequiredView(source, R.id.dummyactivity_vp, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.dummyactivity_vp, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.container_ll, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.container_ll, "field 'll_container'");
        view = finder.findRequiredView(source, R.id.tv_dummy, "field 'tv_dummy' and method 'jump'");
        target.tv_dummy = finder.castView(view, R.id.tv_dummy, "field 'tv_dummy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.viewPager = null;
        target.ll_container = null;
        target.tv_dummy = null;
    }
}
