/*
 * Uses ButterKnife to bind SelectPayMethodDialog's balance text and recycler view by id, with
 * debounced taps on the balance text calling selectCanUseMoney().
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds SelectPayMethodDialog's views and click handlers by id.
 */
public class SelectPayMethodDialog$$ViewBinder<T extends SelectPayMethodDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.orderpayment_tv, "field 'tv_can_use_money' and method 'selectCanUseMoney'");
        target.tv_can_use_money = finder.castView(view, R.id.orderpayment_tv, "field 'tv_can_use_money'");
        // The tapped view isn't passed on; selectCanUseMoney() takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCanUseMoney();
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    }

    /**
     * Clears both fields, including the RecyclerView reference.
     */
    @Override
    public void unbind(T target) {
        target.tv_can_use_money = null;
        target.mRecyclerView = null;
    }
}
