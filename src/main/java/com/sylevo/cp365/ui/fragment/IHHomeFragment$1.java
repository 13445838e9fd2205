package com.sylevo.cp365.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler that reloads both the home page and the dossier list on each pull.
 */
class IHHomeFragment$1
  implements PtrHandler
{
  final IHHomeFragment fragment;

  IHHomeFragment$1(IHHomeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // A pull only starts when the content cannot scroll further up.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    this.fragment.loadHomePageData();
    this.fragment.loadDossierList();
  }
}
