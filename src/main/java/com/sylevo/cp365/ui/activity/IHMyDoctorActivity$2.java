package com.sylevo.cp365.ui.activity;

import android.content.Intent;

class IHMyDoctorActivity$2 implements IHMyDoctorActivity.OnRecyclerViewItemClickListener {
  final IHMyDoctorActivity activity;

  IHMyDoctorActivity$2(IHMyDoctorActivity activity) {
    this.activity = activity;
  }
  
  public final void onItemClick(int position) {
    // Request code 1342 must match onActivityResult for the list to reload after returning.
    Intent intent = IHDoctorDetailActivity.createIntent(this.activity, this.activity.doctorList.get(position).getDocId());
    this.activity.startActivityForResult(intent, 1342);
  }
}
