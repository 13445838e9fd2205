package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class IHMyDoctorActivity$6 extends ErrorAction {
  final IHMyDoctorActivity activity;

  IHMyDoctorActivity$6(IHMyDoctorActivity activity, BaseActivity baseActivity) {
    super(baseActivity);
    this.activity = activity;
  }
  
  /**
   * Only the base error handling runs; pageIndex stays unchanged.
   */
  public void call(Throwable throwable) {
    super.call(throwable);
  }
}
