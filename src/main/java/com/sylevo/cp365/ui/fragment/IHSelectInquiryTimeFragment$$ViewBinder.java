/*
 * Connects IHSelectInquiryTimeFragment's horizontal scroll view and time grid to their views,
 * after the base fragment binds its own fields. The scroll view is bound under the id scrollView
 * and the grid under gridview, and onViewCreated needs both to be set. unbind calls the base class
 * first, then nulls both fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyGridView;
import com.sylevo.cp365.customview.SyncHorizontalScrollView;

public class IHSelectInquiryTimeFragment$$ViewBinder<T extends IHSelectInquiryTimeFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mFragmentScrollView'");
    target.mFragmentScrollView = finder.castView(view, R.id.scrollView, "field 'mFragmentScrollView'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mFragmentScrollView = null;
    target.mGridView = null;
  }
}
