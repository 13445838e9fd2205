/*
 * Binds the fragment's header image, two state texts and main list from the inflated layout into
 * the fragment's fields, and routes header-image clicks to the fragment's onClick. It extends the
 * base fragment binder, so bind and unbind each run the parent's work first. Unbind then nulls the
 * same four fields, so the fragment holds no views after its view is destroyed.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class FamilyDoctorFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.FamilyDoctorFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_big_picture, "field 'imgBigPicture' and method 'onClick'");
    target.imgBigPicture = finder.castView(view, R.id.img_big_picture, "field 'imgBigPicture'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap opens the introduction screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    target.tvStateTitle = finder.castView(finder.findRequiredView(source, R.id.tv_state_title, "field 'tvStateTitle'"), R.id.tv_state_title, "field 'tvStateTitle'");
    target.tvFinishState = finder.castView(finder.findRequiredView(source, R.id.tv_finish_state, "field 'tvFinishState'"), R.id.tv_finish_state, "field 'tvFinishState'");
    target.rvFamilyDoctorList = finder.castView(finder.findRequiredView(source, R.id.rv_family_doctor_list, "field 'rvFamilyDoctorList'"), R.id.rv_family_doctor_list, "field 'rvFamilyDoctorList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgBigPicture = null;
    target.tvStateTitle = null;
    target.tvFinishState = null;
    target.rvFamilyDoctorList = null;
  }
}
