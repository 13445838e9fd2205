/*
 * Binds DossiersListActviity's five view fields and its add-button click handler, running the
 * BaseActivity binder first in both bind and unbind so inherited fields are handled too. unbind
 * nulls the same fields so the views are not held after the activity is done.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class DossiersListActviity$$ViewBinder<T extends DossiersListActviity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView checks that the view matches the field's declared type.
        view = finder.findRequiredView(source, R.id.no_dossier_rl, "field 'noDossierRl'");
        target.noDossierRl = finder.castView(view, R.id.no_dossier_rl, "field 'noDossierRl'");
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        view = finder.findRequiredView(source, R.id.ptrframelayout, "field 'ptrframelayout'");
        target.ptrframelayout = finder.castView(view, R.id.ptrframelayout, "field 'ptrframelayout'");
        view = finder.findRequiredView(source, R.id.no_dossier_add_btn_bottom, "field 'noDossierAddBtnBottom' and method 'onClick'");
        target.noDossierAddBtnBottom = finder.castView(view, R.id.no_dossier_add_btn_bottom, "field 'noDossierAddBtnBottom'");
        // Clicks go through a debouncing listener, so rapid repeated taps are dropped until the
        // main thread has handled the first one before target.onClick() can run again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    public void unbind(T target) {
        super.unbind(target);

        target.noDossierRl = null;
        target.mRecyclerView = null;
        target.toolbarActionbar = null;
        target.ptrframelayout = null;
        target.noDossierAddBtnBottom = null;
    }
}
