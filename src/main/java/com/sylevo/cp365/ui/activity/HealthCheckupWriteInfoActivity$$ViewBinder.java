/*
 * Binds HealthCheckupWriteInfoActivity's header, text and input fields from its layout after the
 * base binder, and makes the commit button call jumpToCommit. The commit button is looked up only
 * to attach the listener and is never stored, so unbind clears just the eight fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds HealthCheckupWriteInfoActivity's views and click handlers after the base class binding.
 */
public class HealthCheckupWriteInfoActivity$$ViewBinder<T extends HealthCheckupWriteInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Each required lookup fails with its quoted description if the id is missing or the view
        // cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.checkup_writeinfo_headimg, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.checkup_writeinfo_headimg, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.checkup_writeinfo_typetv, "field 'typeTv'");
        target.typeTv = finder.castView(view, R.id.checkup_writeinfo_typetv, "field 'typeTv'");
        view = finder.findRequiredView(source, R.id.checkup_writeinfo_introtv, "field 'introTv'");
        target.introTv = finder.castView(view, R.id.checkup_writeinfo_introtv, "field 'introTv'");
        view = finder.findRequiredView(source, R.id.checkup_writeinfo_pricetv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.checkup_writeinfo_pricetv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.checkup_writeinfo_nameet, "field 'nameEt'");
        target.nameEt = finder.castView(view, R.id.checkup_writeinfo_nameet, "field 'nameEt'");
        view = finder.findRequiredView(source, R.id.checkup_writeinfo_identityet, "field 'identityEt'");
        target.identityEt = finder.castView(view, R.id.checkup_writeinfo_identityet, "field 'identityEt'");
        view = finder.findRequiredView(source, R.id.checkup_writeinfo_phoneet, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.checkup_writeinfo_phoneet, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.checkup_writeinfo_totalpricetv, "field 'totalPriceTv'");
        target.totalPriceTv = finder.castView(view, R.id.checkup_writeinfo_totalpricetv, "field 'totalPriceTv'");
        // The description names only the method, because no field receives this view.
        view = finder.findRequiredView(source, R.id.checkup_writeinfo_commitbtn, "method 'jumpToCommit'");
        // Debouncing drops a second tap that arrives before the posted re-enable runs, so a double
        // tap calls jumpToCommit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToCommit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first. The commit button needs no clearing because it was never
        // stored.
        super.unbind(target);
        target.headImg = null;
        target.typeTv = null;
        target.introTv = null;
        target.priceTv = null;
        target.nameEt = null;
        target.identityEt = null;
        target.phoneEt = null;
        target.totalPriceTv = null;
    }
}
