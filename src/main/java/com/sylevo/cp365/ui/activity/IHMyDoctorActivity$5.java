package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.IHMyDoctorData;

import rx.functions.Action1;

class IHMyDoctorActivity$5 implements Action1 {
  final IHMyDoctorActivity activity;

  IHMyDoctorActivity$5(IHMyDoctorActivity activity) {
    this.activity = activity;
  }
  
  public void call(Object o) {
    IHMyDoctorData data = (IHMyDoctorData) o;
    if (data.getCode().equals("0000")) {
      // The index advances only on code "0000", so a rejected page is requested again next time.
      this.activity.pageIndex++;
      this.activity.doctorList.addAll(data.getData());
      this.activity.adapter.notifyDataSetChanged();
      // Fewer than 15 items ends paging.
      this.activity.recyclerUtil.setLoadComplete(data.getData().size() < 15);
    } 
  }
}
