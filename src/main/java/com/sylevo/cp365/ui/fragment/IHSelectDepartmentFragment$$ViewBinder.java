/*
 * Connects IHSelectDepartmentFragment's recycler view, custom second-level department layout,
 * scroll view and bottom bar to their views, after the base fragment binds its own fields. bind
 * must run before the fragment uses these fields in onViewCreated. unbind calls the base class
 * first and then nulls all four fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.IHMySecondTechOffTwoLinearLayout;

public class IHSelectDepartmentFragment$$ViewBinder<T extends IHSelectDepartmentFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout. castView
    // converts the found view to the field's declared type, such as
    // IHMySecondTechOffTwoLinearLayout for linear_mylinear.
    view = finder.findRequiredView(source, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
    target.linear_mylinear = finder.castView(view, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
    view = finder.findRequiredView(source, R.id.choosetechoff_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.choosetechoff_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.department_bottom_ll, "field 'llDepartmentBottom'");
    target.llDepartmentBottom = finder.castView(view, R.id.department_bottom_ll, "field 'llDepartmentBottom'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.linear_mylinear = null;
    target.mScrollView = null;
    target.llDepartmentBottom = null;
  }
}
