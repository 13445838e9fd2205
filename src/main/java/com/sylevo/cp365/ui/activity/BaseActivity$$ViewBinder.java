/*
 * Fills BaseActivity's loading, network-error, refresh-text and two pull-to-refresh fields from
 * the source through ButterKnife's finder, and unbind nulls the same five fields.
 * BoundPhoneActivity$$ViewBinder and DossierHertRateUploadFileActivity$$ViewBinder call super.bind
 * and super.unbind before their own steps, so these fields are handled first.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds BaseActivity's optional views: each may be absent from a layout, and then its field stays null.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up an id, then casts it to the field's type; the quoted text only names
        // the field in ButterKnife's error messages.
        view = finder.findOptionalView(source, R.id.include_ll_loading, "field 'll_loading'");
        target.ll_loading = finder.castView(view, R.id.include_ll_loading, "field 'll_loading'");
        view = finder.findOptionalView(source, R.id.include_ll_network_error, "field 'll_network_error'");
        target.ll_network_error = finder.castView(view, R.id.include_ll_network_error, "field 'll_network_error'");
        view = finder.findOptionalView(source, R.id.network_error_refresh, "field 'tvRefresh'");
        target.tvRefresh = finder.castView(view, R.id.network_error_refresh, "field 'tvRefresh'");
        view = finder.findOptionalView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        view = finder.findOptionalView(source, R.id.ptrframelayout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.ptrframelayout, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references so the target holds no views after unbinding; a later bind
        // sets them again.
        target.ll_loading = null;
        target.ll_network_error = null;
        target.tvRefresh = null;
        target.mSwipeRefreshLayout = null;
        target.mPtrFrameLayout = null;
    }
}
