/*
 * Binds the chronic-disease holder's prompt and jump text views from its item view.
 * findRequiredView and castView throw, naming the field, when an id is absent or is not a
 * TextView. unbind() nulls both fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHHomeFragment$IHHomeFragmentRecyclerAdapter$HolderTypeChronicDisease$$ViewBinder<T extends IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeChronicDisease>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tvPrompt = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'"), R.id.tv_prompt, "field 'tvPrompt'"));
    target.tvJump = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump'"), R.id.tv_jump, "field 'tvJump'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.tvPrompt = null;
    target.tvJump = null;
  }
}
