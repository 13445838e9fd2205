package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.ui.activity.DossierUserInfoActivity;

class IHHomeFragment$IHHomeFragmentRecyclerAdapter$7
  implements IRespCallBack
{
  final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
  
  IHHomeFragment$IHHomeFragmentRecyclerAdapter$7(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final boolean onResult(int requestType, Object... objs)
  {
    boolean bool = true;
    // Only request type 0 acts; every other type is ignored but still reported as handled with
    // true.
    if (requestType == 0)
    {
      // Adding a user requires a signed-in account with a non-empty trueName; otherwise a toast
      // asks for personal details first.
      if (CaiboApp.getInstance().getAccount() != null && !TextUtils.isEmpty(CaiboApp.getInstance().getAccount().trueName))
      {
        Intent mIntent = new Intent(this.adapter.fragment.getActivity(), DossierUserInfoActivity.class);
        mIntent.putExtra("isFrom", "addUser");
        this.adapter.fragment.startActivity(mIntent);
      }
      else
      {
        this.adapter.fragment.showToast("请先填写个人资料");
      }
    }
    return bool;
  }
}
