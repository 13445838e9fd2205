package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.IHHomePageData;

import rx.functions.Action1;

class IHHomeFragment$2
  implements Action1
{
  final IHHomeFragment fragment;
  
  IHHomeFragment$2(IHHomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void call(Object o)
  {
    IHHomePageData t = (IHHomePageData) o;
    ((IHHomeFragment)this.fragment).mPtrFrameLayout.refreshComplete();
    // Lists are cleared first; on any code other than 0000 they stay empty.
    this.fragment.chronicDiseases.clear();
    this.fragment.departs.clear();
    this.fragment.doctors.clear();
    if (t.getCode().equals("0000"))
    {
      this.fragment.chronicDiseases.addAll(t.getData().getChronic());
      this.fragment.departs.addAll(t.getData().getDeparts());
      this.fragment.doctors.addAll(t.getData().getDoctors());
      this.fragment.recommendHead.tvHospital.setText("医院");
      this.fragment.recommendHead.tvDepartment.setText("科室");
      // Data can arrive before the adapter exists; the lists are still filled.
      if (this.fragment.adapter != null) {
        this.fragment.adapter.notifyDataSetChanged();
      }
    }
  }
}
