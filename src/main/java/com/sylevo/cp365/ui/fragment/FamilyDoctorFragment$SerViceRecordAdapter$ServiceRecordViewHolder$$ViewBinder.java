/*
 * Binds the three views of one service-record row (the timeline dot image, the time text and the
 * record text) into its holder when the holder is constructed, and nulls them on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class FamilyDoctorFragment$SerViceRecordAdapter$ServiceRecordViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.FamilyDoctorFragment.SerViceRecordAdapter.ServiceRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The record adapter swaps this dot per row: coloured for the first record, grey for the rest.
    view = finder.findRequiredView(source, R.id.img_time_start, "field 'imgTimeStart'");
    target.imgTimeStart = finder.castView(view, R.id.img_time_start, "field 'imgTimeStart'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.imgTimeStart = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
