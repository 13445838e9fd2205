package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.ui.activity.IHSearchDoctorActivity;

class IHHomeFragment$IHHomeFragmentRecyclerAdapter$HolderTypeAskDoctorHead$1
  implements View.OnClickListener
{
  final IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeAskDoctorHead head;
  final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
  
  IHHomeFragment$IHHomeFragmentRecyclerAdapter$HolderTypeAskDoctorHead$1(IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeAskDoctorHead head, IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter)
  {
    this.head = head;
    this.adapter = adapter;
  }
  
  /**
   * Starts doctor search from the adapter's context, with no fragment needed at click time.
   */
  @Override
  public void onClick(View v)
  {
    Intent mIntent = new Intent(this.head.adapter.context, IHSearchDoctorActivity.class);
    this.head.adapter.context.startActivity(mIntent);
  }
}
