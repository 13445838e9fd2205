/*
 * Binds the fragment's empty-state layout and its list view into the target's fields, and nulls
 * them again on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzInquiryOrderFragment$$ViewBinder<T extends TzInquiryOrderFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the inherited fields are filled before these two, and the
    // super call in unbind releases them alongside.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.attention_no_message_ll, "field 'attentionNoMessageLl'");
    target.attentionNoMessageLl = finder.castView(view, R.id.attention_no_message_ll, "field 'attentionNoMessageLl'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.attentionNoMessageLl = null;
    target.includeRecyclerview = null;
  }
}
