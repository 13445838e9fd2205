package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class IHMyDoctorActivity$4 extends ErrorAction {
  final IHMyDoctorActivity activity;

  IHMyDoctorActivity$4(IHMyDoctorActivity activity, BaseActivity baseActivity) {
    super(baseActivity);
    this.activity = activity;
  }
  
  public void call(Throwable throwable) {
    // Stop the refresh header before the base error handling runs.
    this.activity.mPtrFrameLayout.refreshComplete();
    super.call(throwable);
  }
}
