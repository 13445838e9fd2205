/*
 * Fills the department row holder's CheckedTextView from its item view; the holder's constructor
 * calls ButterKnife.bind, which reaches this binder. It implements the binder interface directly,
 * with no base call, because the holder is not a fragment, and unbind only nulls that one field.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHSelectDepartmentFragment$DepartmentAdapter$DepartmentViewHolder$$ViewBinder<T extends IHSelectDepartmentFragment.DepartmentAdapter.DepartmentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.choosetechoff_item_tv_name, "field 'tv_item_name'");
    target.tv_item_name = finder.castView(view, R.id.choosetechoff_item_tv_name, "field 'tv_item_name'");
  }

  @Override public void unbind(T target) {
    target.tv_item_name = null;
  }
}
