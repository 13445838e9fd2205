/*
 * After the base class binding, attaches MGBoundPhoneSecond's code input and code button to its
 * fields, and routes two clicks to its handlers. unbind clears the two fields after the base class
 * fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds MGBoundPhoneSecond's views and click handlers after the base class binding.
 */
public class MGBoundPhoneSecond$$ViewBinder<T extends MGBoundPhoneSecond> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'etVerifyCode'");
        target.etVerifyCode = finder.castView(view, R.id.register_et_inputconfirmcode, "field 'etVerifyCode'");
        view = finder.findRequiredView(source, R.id.register_tv_getconfirmcode, "field 'btGetVerifyCode'");
        target.btGetVerifyCode = finder.castView(view, R.id.register_tv_getconfirmcode, "field 'btGetVerifyCode'");
        // The click target for requesting a code (register_st_getconfirmcode) has a different id
        // from the view kept in btGetVerifyCode (register_tv_getconfirmcode), so they are separate
        // views.
        view = finder.findRequiredView(source, R.id.register_st_getconfirmcode, "method 'getVetifycode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVetifycode();
            }
        });
        // The complete button calls onRegister. It is wired for clicks only, with no field, so
        // unbind does not touch it.
        view = finder.findRequiredView(source, R.id.register_tv_complete, "method 'onRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegister();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.etVerifyCode = null;
        target.btGetVerifyCode = null;
    }
}
