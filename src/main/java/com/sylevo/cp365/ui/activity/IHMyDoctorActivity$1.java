package com.sylevo.cp365.ui.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class IHMyDoctorActivity$1 implements PtrHandler {
  final IHMyDoctorActivity activity;

  IHMyDoctorActivity$1(IHMyDoctorActivity activity) {
    this.activity = activity;
  }
  
  /**
   * A pull may start only when the content is scrolled to the top.
   */
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }
  
  /**
   * Every pull goes through refresh, so it restarts from page 1.
   */
  public void onRefreshBegin(PtrFrameLayout frame) {
    this.activity.refresh();
  }
}
