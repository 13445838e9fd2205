package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

class IHHomeFragment$3
  extends ErrorAction
{
  final IHHomeFragment fragment;
  
  IHHomeFragment$3(IHHomeFragment fragment, Context context)
  {
    super(context);
    this.fragment = fragment;
  }
  
  /**
   * Ends the pull-to-refresh state before the shared error handling, so the spinner never stays
   * stuck.
   */
  @Override
  public void call(Throwable throwable)
  {
    ((IHHomeFragment)this.fragment).mPtrFrameLayout.refreshComplete();
    super.call(throwable);
  }
}
