package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

class IHEvaluationActivity$1 implements Action1 {
  final IHEvaluationActivity activity;

  IHEvaluationActivity$1(IHEvaluationActivity activity) {
    this.activity = activity;
  }
  
  public void call(Object o) {
    BaseData data = (BaseData) o;
    this.activity.closeDialog();
    // Only code "0000" closes the page, reporting -1 (RESULT_OK) to the caller.
    if (data.getCode().equals("0000")) {
      this.activity.setResult(-1);
      this.activity.finish();
    } 
  }
}
