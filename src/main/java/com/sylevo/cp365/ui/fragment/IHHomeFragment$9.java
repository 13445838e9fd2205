package com.sylevo.cp365.ui.fragment;

import android.text.TextUtils;

import com.sylevo.cp365.caibodata.IHHomePageData;

import rx.functions.Action1;

class IHHomeFragment$9
  implements Action1
{
  final IHHomeFragment fragment;
  
  IHHomeFragment$9(IHHomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void call(Object o)
  {
    IHHomePageData.DataEntity t = (IHHomePageData.DataEntity) o;
    // TextUtils.equals accepts a null code, which simply skips the update.
    if (TextUtils.equals("0000", t.getCode()))
    {
      // Only the doctor list is replaced; other sections keep their contents.
      this.fragment.doctors.clear();
      this.fragment.doctors.addAll(t.getData());
      this.fragment.adapter.notifyDataSetChanged();
    }
  }
}
