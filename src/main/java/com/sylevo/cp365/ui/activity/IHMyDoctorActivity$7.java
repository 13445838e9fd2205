package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.customview.RecyclerViewUtil;

class IHMyDoctorActivity$7 implements RecyclerViewUtil.RecyclerCallBack {
  final IHMyDoctorActivity activity;

  IHMyDoctorActivity$7(IHMyDoctorActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Asks for pageIndex + 1; the index moves only in the success callback.
   */
  public final void loadMore() {
    // 请求下一页
    this.activity.bindObservable(this.activity.mAppClient.getMyDoctorList(this.activity.pageIndex + 1),
        new IHMyDoctorActivity$5(this.activity), new IHMyDoctorActivity$6(this.activity, this.activity));
  }
}
