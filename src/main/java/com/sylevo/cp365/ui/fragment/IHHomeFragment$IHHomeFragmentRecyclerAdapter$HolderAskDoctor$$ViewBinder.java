/*
 * Binds the ask-doctor holder's department label and icon from its item view, and fails at bind
 * time if either id is missing or is the wrong widget type. unbind() nulls both fields so the
 * holder keeps no view references.
 */
package com.sylevo.cp365.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHHomeFragment$IHHomeFragmentRecyclerAdapter$HolderAskDoctor$$ViewBinder<T extends IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderAskDoctor>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvDepartment = ((TextView)finder.castView(finder.findRequiredView(source, R.id.department_tv, "field 'tvDepartment'"), R.id.department_tv, "field 'tvDepartment'"));
    target.ivDepartment = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.department_iv, "field 'ivDepartment'"), R.id.department_iv, "field 'ivDepartment'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.tvDepartment = null;
    target.ivDepartment = null;
  }
}
