package com.sylevo.cp365.ui.fragment;

import android.view.View;

import com.sylevo.cp365.ui.activity.MyConsultationActivity;

class IHHomeFragment$IHHomeFragmentRecyclerAdapter$3
  implements View.OnClickListener
{
  final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
  
  IHHomeFragment$IHHomeFragmentRecyclerAdapter$3(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  /**
   * Opens the consultation list through the fragment rather than the adapter's context.
   */
  @Override
  public void onClick(View v)
  {
    this.adapter.fragment.openActivity(MyConsultationActivity.class);
  }
}
