/*
 * Uses ButterKnife to fill RuleViewDialog's title, tune wheel, value text and save button by id,
 * each lookup throwing if its view is absent or of another type. Only the save button gets a
 * listener: a debounced tap calls setSaveBtn().
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds RuleViewDialog's views and click handlers by id.
 */
public class RuleViewDialog$$ViewBinder<T extends RuleViewDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rule_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.rule_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.tunewheel, "field 'tuneWheel'");
        target.tuneWheel = finder.castView(view, R.id.tunewheel, "field 'tuneWheel'");
        view = finder.findRequiredView(source, R.id.value_tv, "field 'valueTv'");
        target.valueTv = finder.castView(view, R.id.value_tv, "field 'valueTv'");
        view = finder.findRequiredView(source, R.id.rule_save_btn, "field 'saveBtn' and method 'setSaveBtn'");
        target.saveBtn = finder.castView(view, R.id.rule_save_btn, "field 'saveBtn'");
        // setSaveBtn() takes no view, so it reads whatever it saves from the dialog's own fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSaveBtn();
            }
        });
    }

    /**
     * Clears all four fields bind set; the wheel's value can't be read through tuneWheel after
     * this.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.tuneWheel = null;
        target.valueTv = null;
        target.saveBtn = null;
    }
}
