/*
 * Uses ButterKnife to bind a charge row's text and image by id inside its item view, throwing if
 * either is missing or of the wrong type.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds SelectPayMethodDialog.MyChargeViewHolder's views by id.
 */
public class SelectPayMethodDialog$MyChargeViewHolder$$ViewBinder<T extends SelectPayMethodDialog.MyChargeViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's item view, so each row has its own two views bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.charge_tv, "field 'tv_charge'");
        target.tv_charge = finder.castView(view, R.id.charge_tv, "field 'tv_charge'");
        view = finder.findRequiredView(source, R.id.charge_iv, "field 'iv_charge'");
        target.iv_charge = finder.castView(view, R.id.charge_iv, "field 'iv_charge'");
    }

    @Override
    public void unbind(T target) {
        target.tv_charge = null;
        target.iv_charge = null;
    }
}
