package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.IHMyDoctorData;

import rx.functions.Action1;

class IHMyDoctorActivity$3 implements Action1 {
  final IHMyDoctorActivity activity;

  IHMyDoctorActivity$3(IHMyDoctorActivity activity) {
    this.activity = activity;
  }
  
  public void call(Object o) {
    IHMyDoctorData data = (IHMyDoctorData) o;
    this.activity.mPtrFrameLayout.refreshComplete();
    this.activity.doctorList.clear();
    // 8 is View.GONE and 0 is View.VISIBLE; the empty view shows only for a successful response
    // with no items.
    this.activity.llNoMessage.setVisibility(8);
    if (data.getCode().equals("0000")) {
      if (data.getData().size() > 0) {
        this.activity.doctorList.addAll(data.getData());
        this.activity.adapter.notifyDataSetChanged();
        // Returning here skips showing the empty view.
        return;
      } 
      this.activity.llNoMessage.setVisibility(0);
    } 
  }
}
