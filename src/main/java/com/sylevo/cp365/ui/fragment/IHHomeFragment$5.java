package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.network.ErrorAction;

class IHHomeFragment$5
  extends ErrorAction
{
  final IHHomeFragment fragment;
  
  IHHomeFragment$5(IHHomeFragment fragment, BaseFragment baseFragment)
  {
    super(baseFragment);
    this.fragment = fragment;
  }
  
  /**
   * Defers wholly to ErrorAction; refresh state is left unchanged here.
   */
  @Override
  public void call(Throwable throwable)
  {
    super.call(throwable);
  }
}
