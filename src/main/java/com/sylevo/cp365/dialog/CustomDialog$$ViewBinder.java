/*
 * Uses ButterKnife to look up each CustomDialog view by id in the source and store it in the
 * matching field. The left, right and full-width buttons also get DebouncingOnClickListeners that
 * route taps to leftClick, rightClick and fullclick. unbind clears every field that bind set.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds CustomDialog's views and click handlers by id.
 */
public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the source, naming the field in its
        // message; castView throws if the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.customdialog_rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.customdialog_rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.customdialog_tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.customdialog_tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.customdialog_container, "field 'fl_container'");
        target.fl_container = finder.castView(view, R.id.customdialog_container, "field 'fl_container'");
        view = finder.findRequiredView(source, R.id.customdialog_pfl_bottom, "field 'pfr_bottom'");
        target.pfr_bottom = finder.castView(view, R.id.customdialog_pfl_bottom, "field 'pfr_bottom'");
        view = finder.findRequiredView(source, R.id.customdialog_btn_left, "field 'btn_left' and method 'leftClick'");
        target.btn_left = finder.castView(view, R.id.customdialog_btn_left, "field 'btn_left'");
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled; a later setOnClickListener on the same button, as AlarmDialog and
        // VersionUpdateDialog make, replaces it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.customdialog_btn_right, "field 'btn_right' and method 'rightClick'");
        target.btn_right = finder.castView(view, R.id.customdialog_btn_right, "field 'btn_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.customdialog_btn_full, "field 'btn_full' and method 'fullclick'");
        target.btn_full = finder.castView(view, R.id.customdialog_btn_full, "field 'btn_full'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fullclick(p0);
            }
        });
    }

    /**
     * After this, the target's view fields are null, so any use of them before another bind fails.
     */
    @Override
    public void unbind(T target) {
        target.rl_title = null;
        target.tv_title = null;
        target.fl_container = null;
        target.pfr_bottom = null;
        target.btn_left = null;
        target.btn_right = null;
        target.btn_full = null;
    }
}
