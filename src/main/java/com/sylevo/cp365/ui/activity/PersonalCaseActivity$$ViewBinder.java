/*
 * Binds PersonalCaseActivity's refresh image and web view after the base binder has bound its own
 * fields, and routes refresh taps to the activity's onClick. unbind clears the same two fields
 * after the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.ProgressWebView;

public class PersonalCaseActivity$$ViewBinder<T extends PersonalCaseActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onClick'");
        target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
        // ButterKnife's debouncing listener drops repeat taps that arrive before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.basewebWebview = finder.castView(finder.findRequiredView(source, R.id.baseweb_webview, "field 'basewebWebview'"), R.id.baseweb_webview, "field 'basewebWebview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling these references stops the activity from holding views after unbind.
        target.imgRefresh = null;
        target.basewebWebview = null;
    }
}
