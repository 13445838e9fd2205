/*
 * Uses ButterKnife to bind HomeNoBusinessDialog's content text and its one button by id; a tap on
 * the button, debounced so a quick second tap is dropped, calls the dialog's click(). unbind nulls
 * both fields.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds HomeNoBusinessDialog's views and click handlers by id.
 */
public class HomeNoBusinessDialog$$ViewBinder<T extends HomeNoBusinessDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_no_business_content_tv, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.home_no_business_content_tv, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.home_no_business_btn, "field 'btn' and method 'click'");
        target.btn = finder.castView(view, R.id.home_no_business_btn, "field 'btn'");
        // click() takes no arguments, so the tapped view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_content = null;
        target.btn = null;
    }
}
