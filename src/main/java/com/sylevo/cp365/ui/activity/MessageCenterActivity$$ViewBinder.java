/*
 * After the base class binding, puts MessageCenterActivity's empty-state layout and message list
 * into its fields, and routes taps on the refresh area to refresh(). unbind clears both fields
 * once the base class fields are cleared.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds MessageCenterActivity's views and click handlers after the base class binding.
 */
public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.ll_none_message, "field 'noneMessage'");
        target.noneMessage = finder.castView(view, R.id.ll_none_message, "field 'noneMessage'");
        view = finder.findRequiredView(source, R.id.messagecenter_list_recyclerview, "field 'mrecyclerView'");
        target.mrecyclerView = finder.castView(view, R.id.messagecenter_list_recyclerview, "field 'mrecyclerView'");
        // No field holds the refresh area. The debouncing listener drops a repeat tap that arrives
        // before the first one has been handled.
        view = finder.findRequiredView(source, R.id.rl_refresh, "method 'refresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.noneMessage = null;
        target.mrecyclerView = null;
    }
}
