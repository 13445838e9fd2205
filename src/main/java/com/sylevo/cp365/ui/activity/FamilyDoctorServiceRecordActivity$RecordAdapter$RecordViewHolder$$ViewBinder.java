/*
 * Binds the record and time text views of one record row to its view holder, and nulls them again
 * on unbind. It implements ViewBinder directly, so there is no parent binder to call first.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class FamilyDoctorServiceRecordActivity$RecordAdapter$RecordViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.FamilyDoctorServiceRecordActivity.RecordAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The holder's constructor binds against the inflated row view, so these ids must exist in the
    // row layout or binding fails.
    view = finder.findRequiredView(source, R.id.tv_record_info, "field 'tvRecordInfo'");
    target.tvRecordInfo = finder.castView(view, R.id.tv_record_info, "field 'tvRecordInfo'");
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'tvRecordTime'");
    target.tvRecordTime = finder.castView(view, R.id.tv_record_time, "field 'tvRecordTime'");
  }

  @Override public void unbind(T target) {
    target.tvRecordInfo = null;
    target.tvRecordTime = null;
  }
}
