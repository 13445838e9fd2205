/*
 * Binds HomeEndowmentListActivity's header image and recycler view after the base binder, and
 * makes the view with id linearlayout call jumpToUrl when tapped. That view is not stored, so
 * unbind clears only the two fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds HomeEndowmentListActivity's views and click handlers after the base class binding.
 */
public class HomeEndowmentListActivity$$ViewBinder<T extends HomeEndowmentListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.homeetlist_img, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.homeetlist_img, "field 'headImg'");
        // include_recyclerview is also bound by HomeEtDoctorWordsActivity's binder; the id only
        // has to exist in this activity's own layout.
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.linearlayout, "method 'jumpToUrl'");
        // Debounced, so a double tap starts jumpToUrl once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToUrl();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.headImg = null;
        target.mRecyclerView = null;
    }
}
