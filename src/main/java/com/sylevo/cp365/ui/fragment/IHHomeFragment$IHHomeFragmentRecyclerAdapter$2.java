package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.ui.activity.IHOnlineInquiryActivity;

class IHHomeFragment$IHHomeFragmentRecyclerAdapter$2
  implements View.OnClickListener
{
  final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
  final int position;
  
  IHHomeFragment$IHHomeFragmentRecyclerAdapter$2(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent mIntent = new Intent(this.adapter.context, IHOnlineInquiryActivity.class);
    // position - 1 skips one row before the departments, so position 0 would throw here.
    mIntent.putExtra("item", this.adapter.departsList.get(this.position - 1));
    // The whole list is passed too.
    mIntent.putExtra("mDepartsList", this.adapter.departsList);
    this.adapter.context.startActivity(mIntent);
  }
}
