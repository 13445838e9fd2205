package com.sylevo.cp365.ui.fragment;

import android.view.View;

class IHHomeFragment$IHHomeFragmentRecyclerAdapter$9
  implements View.OnClickListener
{
  final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
  final IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead head;
  
  IHHomeFragment$IHHomeFragmentRecyclerAdapter$9(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter, IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead head)
  {
    this.adapter = adapter;
    this.head = head;
  }
  
  /**
   * Pairs the district options with the department label.
   */
  @Override
  public void onClick(View v)
  {
    this.adapter.fragment.showPopup(this.adapter.fragment.districtOptions, this.head.tvDepartment);
  }
}
