/*
 * Connects PersonalInfoActivity to its layout. bind looks up each required view by id, casts it
 * into the matching field on the target, and attaches debounced click listeners that call the
 * target's handler methods; unbind clears the same fields. The superclass binder runs first in
 * both directions, so BaseActivity's own bindings are handled before these. The description string
 * passed with each lookup names the field or method the view serves, and ButterKnife puts it in
 * the error it raises when a required view is missing.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CiciCircleImageView;

/**
 * T is bounded by PersonalInfoActivity so the fields can be assigned directly; its package-private
 * fields are reachable because both classes share a package.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // One variable is reused for every lookup, so each listener below is attached to whichever
        // view was found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
        target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
        view = finder.findRequiredView(source, R.id.username_et, "field 'et_username'");
        target.et_username = finder.castView(view, R.id.username_et, "field 'et_username'");
        view = finder.findRequiredView(source, R.id.useridcard_et, "field 'et_useridcard'");
        target.et_useridcard = finder.castView(view, R.id.useridcard_et, "field 'et_useridcard'");
        view = finder.findRequiredView(source, R.id.head_img, "field 'img_head'");
        target.img_head = finder.castView(view, R.id.head_img, "field 'img_head'");
        view = finder.findRequiredView(source, R.id.user_records_tv, "field 'tvUserRecords'");
        target.tvUserRecords = finder.castView(view, R.id.user_records_tv, "field 'tvUserRecords'");
        // This view serves both a field and a click handler, so the same found view is cast into
        // the field and then given a listener.
        view = finder.findRequiredView(source, R.id.user_records_ll, "field 'llUserRecords' and method 'goSettingRecords'");
        target.llUserRecords = finder.castView(view, R.id.user_records_ll, "field 'llUserRecords'");
        // ButterKnife's debouncing listener collapses rapid repeated taps, so a burst of taps
        // calls goSettingRecords only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSettingRecords();
            }
        });
        view = finder.findRequiredView(source, R.id.user_address_tv, "field 'tvUserAddress'");
        target.tvUserAddress = finder.castView(view, R.id.user_address_tv, "field 'tvUserAddress'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'saveInfo'");
        target.right_tv = finder.castView(view, R.id.right_tv, "field 'right_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveInfo();
            }
        });
        // This view and user_address_ll are bound only for clicks and have no field, which is why
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.head_ll, "method 'selectHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectHead();
            }
        });
        view = finder.findRequiredView(source, R.id.user_address_ll, "method 'goSettingAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSettingAddress();
            }
        });


    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields after the superclass unbind stops the activity from holding these
        // views.
        target.usernameTv = null;
        target.et_username = null;
        target.et_useridcard = null;
        target.img_head = null;
        target.tvUserRecords = null;
        target.llUserRecords = null;
        target.tvUserAddress = null;
        target.right_tv = null;

    }
}
