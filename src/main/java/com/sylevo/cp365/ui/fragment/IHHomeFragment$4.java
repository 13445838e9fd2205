package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.TzOrderData;

import rx.functions.Action1;

class IHHomeFragment$4
  implements Action1
{
  final IHHomeFragment fragment;
  
  IHHomeFragment$4(IHHomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void call(Object o)
  {
    TzOrderData t = (TzOrderData) o;
    // On any code other than 0000, the previous count and list are left unchanged.
    if (t.getCode().equals("0000")) {
      if (t.getData().size() > 0) {
        this.fragment.orderCount = t.getData().size();
      } else {
        this.fragment.orderCount = 0;
      }
      this.fragment.adapter.notifyDataSetChanged();
    }
  }
}
