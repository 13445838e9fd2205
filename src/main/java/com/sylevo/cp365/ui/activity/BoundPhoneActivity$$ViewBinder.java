/*
 * Connects BoundPhoneActivity's layout to its fields and click handlers after the base binder has
 * set the shared loading and refresh views. Every view here is looked up with findRequiredView, so
 * a layout lacking any of these ids fails at bind time instead of leaving a null field. Five views
 * get DebouncingOnClickListener handlers that forward to callPhone, doBoundPhone, getProtocal,
 * getVetifycode and getYuyinCode. unbind clears the ten fields after the base fields, and the
 * listeners stay on their views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds BoundPhoneActivity's views and click handlers after the base class binding.
 */
public class BoundPhoneActivity$$ViewBinder<T extends BoundPhoneActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base views come first, so the shared fields are already set if a lookup below throws.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is absent, and the text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.register_btn_register, "field 'register_btn'");
        target.register_btn = finder.castView(view, R.id.register_btn_register, "field 'register_btn'");
        view = finder.findRequiredView(source, R.id.register_callphone_ll, "field 'register_callphone_ll'");
        target.register_callphone_ll = finder.castView(view, R.id.register_callphone_ll, "field 'register_callphone_ll'");
        view = finder.findRequiredView(source, R.id.register_reference_rl, "field 'register_reference_rl'");
        target.register_reference_rl = finder.castView(view, R.id.register_reference_rl, "field 'register_reference_rl'");
        view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'et_Inputconfirmcode'");
        target.et_Inputconfirmcode = finder.castView(view, R.id.register_et_inputconfirmcode, "field 'et_Inputconfirmcode'");
        view = finder.findRequiredView(source, R.id.register_et_password, "field 'et_Password'");
        target.et_Password = finder.castView(view, R.id.register_et_password, "field 'et_Password'");
        view = finder.findRequiredView(source, R.id.register_et_reference, "field 'registerEtReference'");
        target.registerEtReference = finder.castView(view, R.id.register_et_reference, "field 'registerEtReference'");
        view = finder.findRequiredView(source, R.id.register_et_username, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.register_et_username, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.register_tv_getconfirmcode, "field 'registerGetconfirmcode'");
        target.registerGetconfirmcode = finder.castView(view, R.id.register_tv_getconfirmcode, "field 'registerGetconfirmcode'");
        view = finder.findRequiredView(source, R.id.register_lockmobile_ll, "field 'register_lockmobile_ll'");
        target.register_lockmobile_ll = finder.castView(view, R.id.register_lockmobile_ll, "field 'register_lockmobile_ll'");
        view = finder.findRequiredView(source, R.id.register_cb_protocal, "field 'cbProtocal'");
        target.cbProtocal = finder.castView(view, R.id.register_cb_protocal, "field 'cbProtocal'");
        // The same id as the field above, so the click handler goes on that same view.
        view = finder.findRequiredView(source, R.id.register_callphone_ll, "method 'callPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callPhone(p0);
            }
        });
        // The debouncing listener ignores further clicks until the accepted one has been handled,
        // so a quick double tap runs doBoundPhone once.
        view = finder.findRequiredView(source, R.id.register_btn_register, "method 'doBoundPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBoundPhone(p0);
            }
        });
        // register_tv_protocal and register_tv_yuyincode have handlers but no field, so the
        // activity meets them only through these clicks.
        view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'getProtocal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getProtocal(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.register_tv_getconfirmcode, "method 'getVetifycode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // getVetifycode takes no argument, so unlike the other four handlers the clicked
                // view is not passed on.
                target.getVetifycode();
            }
        });
        view = finder.findRequiredView(source, R.id.register_tv_yuyincode, "method 'getYuyinCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getYuyinCode(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, then the ten bound above.
        super.unbind(target);
        target.register_btn = null;
        target.register_callphone_ll = null;
        target.register_reference_rl = null;
        target.et_Inputconfirmcode = null;
        target.et_Password = null;
        target.registerEtReference = null;
        target.et_phone = null;
        target.registerGetconfirmcode = null;
        target.register_lockmobile_ll = null;
        target.cbProtocal = null;
    }
}
