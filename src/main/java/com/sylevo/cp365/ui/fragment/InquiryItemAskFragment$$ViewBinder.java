/*
 * Attaches InquiryItemAskFragment's right-hand image view and two click handlers on top of
 * whatever the base binder attaches. unbind clears that field again.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds InquiryItemAskFragment's views and click handlers after the base class binding.
 */
public class InquiryItemAskFragment$$ViewBinder<T extends InquiryItemAskFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so inherited fields are bound before this class's own views.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.right_iv, "field 'iv_right' and method 'clickRight'");
        target.iv_right = finder.castView(view, R.id.right_iv, "field 'iv_right'");
        // DebouncingOnClickListener ignores further taps until the main thread has handled the
        // current one, so a quick double tap calls clickRight once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight();
            }
        });
        // The ask button is looked up only for its click handler. No field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_ask, "method 'clickAsk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAsk();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Dropping the reference lets the image view be released once the fragment's view is gone.
        target.iv_right = null;
    }
}
