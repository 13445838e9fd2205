/*
 * Fills the activity's WebView field from the inflated layout after the base class binds its own
 * views, and sets that field back to null on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class FamilyDoctorIntroduceWebviewActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.FamilyDoctorIntroduceWebviewActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Throws if the layout lacks this id rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.baseweb_webview, "field 'basewebWebview'");
        target.basewebWebview = finder.castView(view, R.id.baseweb_webview, "field 'basewebWebview'");
    }

    @Override
    public void unbind(T target) {
        // Runs after the base unbind, mirroring bind's order.
        super.unbind(target);
        target.basewebWebview = null;
    }
}
