/*
 * Connects the views of the login layout to MGNewLoginActivity. Four views are stored in the
 * activity's fields, and six views get click listeners that call the activity's handlers. bind
 * runs the base class binding first and then looks up each id in source. unbind runs the base
 * unbind and clears the four stored fields, leaving the listeners attached to the views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGNewLoginActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MGNewLoginActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so anything it binds is in place before this class does its own
    // lookups.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout. A
    // layout change that drops this button therefore breaks binding at once instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.login_btn_confirm, "field 'btnLoginConfirm' and method 'onLogin'");
    target.btnLoginConfirm = finder.castView(view, R.id.login_btn_confirm, "field 'btnLoginConfirm'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls onLogin once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onLogin();
      }
    });
    target.codeTextTv = finder.castView(finder.findRequiredView(source, R.id.yuyin_yanzheng_text, "field 'codeTextTv'"), R.id.yuyin_yanzheng_text, "field 'codeTextTv'");
    view = finder.findRequiredView(source, R.id.register_tv_yuyincode, "field 'codeTv' and method 'onYuYinCode'");
    target.codeTv = finder.castView(view, R.id.register_tv_yuyincode, "field 'codeTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onYuYinCode(v);
      }
    });
    target.rlVoiceVerifyCode = finder.castView(finder.findRequiredView(source, R.id.rl_voice_verify_code, "field 'rlVoiceVerifyCode'"), R.id.rl_voice_verify_code, "field 'rlVoiceVerifyCode'");
    // From here on, views are looked up only to attach listeners; nothing is stored in the
    // activity for them.
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'onProtocalClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onProtocalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_third_wechat, "method 'doWechatLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.doWechatLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_third_huawei, "method 'onHuaweiLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onHuaweiLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_third_qq, "method 'doQQLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.doQQLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields after the base unbind drops the activity's view references; the click
    // listeners set in bind are not removed.
    target.btnLoginConfirm = null;
    target.codeTextTv = null;
    target.codeTv = null;
    target.rlVoiceVerifyCode = null;
  }
}
