/*
 * Binds the doctor list screen's recycler view and its empty-state layout to the activity's fields
 * on top of the base activity's bindings. unbind nulls both again after the parent clears its own
 * fields.
 */
package com.sylevo.cp365.ui.activity;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class IHMyDoctorActivity$$ViewBinder<T extends IHMyDoctorActivity> extends BaseActivity$$ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");
    target.llNoMessage = finder.castView(finder.findRequiredView(source, R.id.my_doctor_no_message_ll, "field 'llNoMessage'"), R.id.my_doctor_no_message_ll, "field 'llNoMessage'");
  }
  
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
    target.llNoMessage = null;
  }
}
