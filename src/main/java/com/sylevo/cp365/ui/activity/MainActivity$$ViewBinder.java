/*
 * Binds a MainActivity's tab radio group, its four tab buttons and the practice-tip image to their
 * layout views, after the base binder has bound the fields it owns, and on unbind clears those
 * same fields so the views can be released.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the fields declared in BaseActivity are filled before this
    // class's own lookups.
    super.bind(finder, target, source);

    View view;
    // Each lookup is required; the quoted text names the target field in the error raised when the
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.maintab_rgroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.maintab_rgroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    target.rbtn_home = finder.castView(view, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'");
    target.rbtn_todoor = finder.castView(view, R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'");
    target.btn_inquiry = finder.castView(view, R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
    target.rbtn_mine = finder.castView(view, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
    view = finder.findRequiredView(source, R.id.img_pracetice_tip, "field 'img_pracetice_tip'");
    target.img_pracetice_tip = finder.castView(view, R.id.img_pracetice_tip, "field 'img_pracetice_tip'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared first, then the six fields bound above; the two lists must stay in
    // step when a binding is added.
    super.unbind(target);

    target.mGroup = null;
    target.rbtn_home = null;
    target.rbtn_todoor = null;
    target.btn_inquiry = null;
    target.rbtn_mine = null;
    target.img_pracetice_tip = null;
  }
}
