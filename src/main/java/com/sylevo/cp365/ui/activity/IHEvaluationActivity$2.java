package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class IHEvaluationActivity$2 extends ErrorAction {
  final IHEvaluationActivity activity;

  IHEvaluationActivity$2(IHEvaluationActivity activity, BaseActivity baseActivity) {
    super(baseActivity);
    this.activity = activity;
  }
  
  /**
   * closeDialog comes first so the progress dialog never outlives the failed request.
   */
  public void call(Throwable throwable) {
    this.activity.closeDialog();
    super.call(throwable);
    this.activity.setResult(-1);
    this.activity.finish();
  }
}
