/*
 * Binds the payment result screen's views and click handler to the activity. bind lets the parent
 * binder bind its fields first, then looks up the text view and button by id, stores them in the
 * activity's fields and hooks the button to jumpToDetail. unbind clears the parent's fields first,
 * then nulls both references.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class OrderPaymentResultActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.OrderPaymentResultActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.payment_result_content_tv, "field 'tv_payment_result_content'");
        target.tv_payment_result_content = finder.castView(view, R.id.payment_result_content_tv, "field 'tv_payment_result_content'");
        // findRequiredView throws when the id is absent from the inflated layout, and its message
        // uses this description, which names both the field and the click method.
        view = finder.findRequiredView(source, R.id.jump_to_detail_btn, "field 'jumpToDetailBtn' and method 'jumpToDetail'");
        target.jumpToDetailBtn = finder.castView(view, R.id.jump_to_detail_btn, "field 'jumpToDetailBtn'");
        // The listener goes on the same view stored as jumpToDetailBtn; the debouncing base class
        // drops rapid repeat clicks so jumpToDetail is not run twice from one burst of taps.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.jumpToDetail();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tv_payment_result_content = null;
        target.jumpToDetailBtn = null;
    }
}
