/*
 * Binds the fragment's empty-state layout and list view from the inflated layout into the
 * fragment's fields, on top of whatever the base fragment's binder sets up, and clears those
 * fields again on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzRecipeOrderFragment$$ViewBinder<T extends TzRecipeOrderFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first, so the base fragment's bound views are set before this
    // fragment's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.attention_no_message_ll, "field 'attentionNoMessageLl'");
    target.attentionNoMessageLl = finder.castView(view, R.id.attention_no_message_ll, "field 'attentionNoMessageLl'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
  }

  /**
   * Nulls the fields after the base unbind, so the fragment holds no references to views that are
   * gone.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.attentionNoMessageLl = null;
    target.includeRecyclerview = null;
  }
}
