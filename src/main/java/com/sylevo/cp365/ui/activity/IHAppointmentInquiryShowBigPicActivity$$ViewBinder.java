/*
 * Connects IHAppointmentInquiryShowBigPicActivity's fields and click handlers to its layout. bind
 * first lets the parent binder handle the inherited fields. It then looks up the view pager,
 * toolbar and guide layout by id and stores them in the target. It also attaches debounced
 * listeners that call hiddenGuide and deletePic. findRequiredView fails with the given description
 * when an id is missing from the layout. unbind clears the three stored fields after the parent
 * has unbound its own.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class IHAppointmentInquiryShowBigPicActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.IHAppointmentInquiryShowBigPicActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.myviewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.myviewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'mToolbar'");
    // The guide layout is both stored in a field and given a click listener, so tapping the
    // overlay itself hides it.
    view = finder.findRequiredView(source, R.id.guide_ll, "field 'llGuide' and method 'hiddenGuide'");
    target.llGuide = finder.castView(view, R.id.guide_ll, "field 'llGuide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.hiddenGuide();
        }
      });
    // The delete button is not kept in a field; only its click handler is attached.
    view = finder.findRequiredView(source, R.id.delete_pic_tv, "method 'deletePic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.deletePic();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
    target.mToolbar = null;
    target.llGuide = null;
  }
}
