package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.DossierListData;
import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

class IHHomeFragment$6
  implements Action1
{
  final IHHomeFragment fragment;
  
  IHHomeFragment$6(IHHomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void call(Object o)
  {
    DossierListData t = (DossierListData) o;
    // refreshComplete at the end runs whatever the response code is.
    if (t.getCode().equals("0000"))
    {
      // Only the first dossier's id is kept and saved; an empty list clears the field but leaves
      // the saved setting.
      if (t.getData().size() > 0)
      {
        this.fragment.dossierId = ("" + ((DossierListData.DataData)t.getData().get(0)).getHealthInfoId());
        CaiboSetting.putString(this.fragment.getActivity(), "dossierid", this.fragment.dossierId);
      }
      else
      {
        this.fragment.dossierId = "";
      }
    }
    ((IHHomeFragment)this.fragment).mPtrFrameLayout.refreshComplete();
  }
}
