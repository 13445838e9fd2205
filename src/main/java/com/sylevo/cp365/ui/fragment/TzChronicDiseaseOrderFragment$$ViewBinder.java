/*
 * Binds the fragment's empty-state layout and its list view onto the target's fields, after the
 * base binder has bound the inherited fields, and clears both on unbind so the fragment keeps no
 * reference to views after teardown.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzChronicDiseaseOrderFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.TzChronicDiseaseOrderFragment>
        extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup fails with the quoted field description if the id is absent from the
    // layout, so both ids must stay in the fragment's layout.
    view = finder.findRequiredView(source, R.id.attention_no_message_ll, "field 'attentionNoMessageLl'");
    target.attentionNoMessageLl = finder.castView(view, R.id.attention_no_message_ll, "field 'attentionNoMessageLl'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.attentionNoMessageLl = null;
    target.includeRecyclerview = null;
  }
}
