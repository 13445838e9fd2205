package com.sylevo.cp365.ui.fragment;

import android.view.View;

class IHHomeFragment$IHHomeFragmentRecyclerAdapter$8
  implements View.OnClickListener
{
  final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
  final IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead head;
  
  IHHomeFragment$IHHomeFragmentRecyclerAdapter$8(IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter, IHHomeFragment.IHHomeFragmentRecyclerAdapter.HolderTypeRecommendHead head)
  {
    this.adapter = adapter;
    this.head = head;
  }
  
  /**
   * Pairs the city options with the hospital label.
   */
  @Override
  public void onClick(View v)
  {
    this.adapter.fragment.showPopup(this.adapter.fragment.cityOptions, this.head.tvHospital);
  }
}
