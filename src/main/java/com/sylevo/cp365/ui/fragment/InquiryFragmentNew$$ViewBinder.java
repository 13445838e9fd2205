/*
 * Connects InquiryFragmentNew's two entry images and its top bar to their views, after the base
 * fragment binds its own fields. Each lookup fails with the quoted field name when the id is
 * missing. The bar, bound from the id ll, is the LinearLayout whose height the fragment sets to
 * the status bar height. unbind calls the base class, then nulls all three fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class InquiryFragmentNew$$ViewBinder<T extends InquiryFragmentNew> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.inquiry_ask_iv, "field 'inquiry_iv'");
    target.inquiry_iv = finder.castView(view, R.id.inquiry_ask_iv, "field 'inquiry_iv'");
    view = finder.findRequiredView(source, R.id.inquiry_listen_iv, "field 'listen_iv'");
    target.listen_iv = finder.castView(view, R.id.inquiry_listen_iv, "field 'listen_iv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'linear_bar'");
    target.linear_bar = finder.castView(view, R.id.ll, "field 'linear_bar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.inquiry_iv = null;
    target.listen_iv = null;
    target.linear_bar = null;
  }
}
