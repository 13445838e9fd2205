package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.network.ErrorAction;

class IHHomeFragment$10 extends ErrorAction
{
  final IHHomeFragment fragment;
  
  IHHomeFragment$10(IHHomeFragment fragment, BaseFragment baseFragment)
  {
    super(baseFragment);
    this.fragment = fragment;
  }
  
  /**
   * Adds nothing to ErrorAction; the refresh state is not reset here.
   */
  @Override
  public void call(Throwable throwable)
  {
    super.call(throwable);
  }
}
