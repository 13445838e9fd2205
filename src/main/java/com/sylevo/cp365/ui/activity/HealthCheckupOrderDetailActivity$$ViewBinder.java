/*
 * Connects HealthCheckupOrderDetailActivity's fields to the views of its layout once the base
 * binder has bound its own, and routes two taps: the card password image calls showCardImg with
 * the tapped view, and the bottom confirm button calls confirmGet. Every lookup is required, so
 * the layout must contain every id here, including the two with the health_checkup_bottom prefix.
 * unbind clears the seventeen fields after the base class's fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds HealthCheckupOrderDetailActivity's views and click handlers after the base class binding.
 */
public class HealthCheckupOrderDetailActivity$$ViewBinder<T extends HealthCheckupOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base class fields are bound first, so a failure there stops before any of these lookups.
        super.bind(finder, target, source);
        // One local is reused for every lookup, so each castView must follow its own
        // findRequiredView before view is reassigned.
        View view;
        // The description string is used only in the error message when the id is missing or the
        // view has the wrong type.
        view = finder.findRequiredView(source, R.id.checkup_order_headimg, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.checkup_order_headimg, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.checkup_order_cardidtv, "field 'caridIdTv'");
        target.caridIdTv = finder.castView(view, R.id.checkup_order_cardidtv, "field 'caridIdTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_cardpsdtv, "field 'cardPsdTv'");
        target.cardPsdTv = finder.castView(view, R.id.checkup_order_cardpsdtv, "field 'cardPsdTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_cardstatustv, "field 'cardStatusTv'");
        target.cardStatusTv = finder.castView(view, R.id.checkup_order_cardstatustv, "field 'cardStatusTv'");
        // This view is both a field and a click target, so the listener is attached to the same
        // view that was just stored.
        view = finder.findRequiredView(source, R.id.checkup_order_cardpsdimg, "field 'psdImg' and method 'showCardImg'");
        target.psdImg = finder.castView(view, R.id.checkup_order_cardpsdimg, "field 'psdImg'");
        // The debouncing listener ignores a second tap until the re-enable it posts to the view
        // has run, so a double tap does not call showCardImg twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view through, unlike confirmGet below, which takes no
                // argument.
                target.showCardImg(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.checkup_order_typetv, "field 'typeTv'");
        target.typeTv = finder.castView(view, R.id.checkup_order_typetv, "field 'typeTv'");
        // Shares the health_checkup_bottom prefix with the confirm button rather than the
        // checkup_order prefix of the other fields.
        view = finder.findRequiredView(source, R.id.health_checkup_bottom_confirmtimetv, "field 'confirmTimeTv'");
        target.confirmTimeTv = finder.castView(view, R.id.health_checkup_bottom_confirmtimetv, "field 'confirmTimeTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_nametv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.checkup_order_nametv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_identitytv, "field 'identityTv'");
        target.identityTv = finder.castView(view, R.id.checkup_order_identitytv, "field 'identityTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_phonetv, "field 'phoneTv'");
        target.phoneTv = finder.castView(view, R.id.checkup_order_phonetv, "field 'phoneTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_orderidtv, "field 'orderIdTv'");
        target.orderIdTv = finder.castView(view, R.id.checkup_order_orderidtv, "field 'orderIdTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_ordertimetv, "field 'orderTimeTv'");
        target.orderTimeTv = finder.castView(view, R.id.checkup_order_ordertimetv, "field 'orderTimeTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_needpaytv, "field 'needPayTv'");
        target.needPayTv = finder.castView(view, R.id.checkup_order_needpaytv, "field 'needPayTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_daijinquantv, "field 'daiJinQuanTv'");
        target.daiJinQuanTv = finder.castView(view, R.id.checkup_order_daijinquantv, "field 'daiJinQuanTv'");
        view = finder.findRequiredView(source, R.id.checkup_order_realpaytv, "field 'realPayTv'");
        target.realPayTv = finder.castView(view, R.id.checkup_order_realpaytv, "field 'realPayTv'");
        view = finder.findRequiredView(source, R.id.health_checkup_order_bottom_rl, "field 'bottomRl'");
        target.bottomRl = finder.castView(view, R.id.health_checkup_order_bottom_rl, "field 'bottomRl'");
        // Bound last; its listener calls confirmGet with no view.
        view = finder.findRequiredView(source, R.id.health_checkup_bottom_confirmbtn, "field 'confirmBtn' and method 'confirmGet'");
        target.confirmBtn = finder.castView(view, R.id.health_checkup_bottom_confirmbtn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmGet();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, then every field assigned in bind is set to null in the
        // same order.
        super.unbind(target);
        target.headImg = null;
        target.caridIdTv = null;
        target.cardPsdTv = null;
        target.cardStatusTv = null;
        target.psdImg = null;
        target.typeTv = null;
        target.confirmTimeTv = null;
        target.nameTv = null;
        target.identityTv = null;
        target.phoneTv = null;
        target.orderIdTv = null;
        target.orderTimeTv = null;
        target.needPayTv = null;
        target.daiJinQuanTv = null;
        target.realPayTv = null;
        target.bottomRl = null;
        target.confirmBtn = null;
    }
}
