package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.network.ErrorAction;

class IHHomeFragment$7
  extends ErrorAction
{
  final IHHomeFragment fragment;
  
  IHHomeFragment$7(IHHomeFragment fragment, BaseFragment baseFragment)
  {
    super(baseFragment);
    this.fragment = fragment;
  }
  
  /**
   * Only ends the refresh spinner; the error is not passed on to ErrorAction.
   */
  @Override
  public void call(Throwable throwable)
  {
    ((IHHomeFragment)this.fragment).mPtrFrameLayout.refreshComplete();
  }
}
