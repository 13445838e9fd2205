/*
 * Binds the start screen's ad container, time text, start image and GIF image view onto
 * StartActivity after the base binder's own bindings, and clears those four fields again on
 * unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.sylevo.cp365.R;

public class StartActivity$$ViewBinder<T extends StartActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The field is matched to its view by the R.id value, not by name, so the id rl_start_ad_mian
    // feeds the field RlstartAdMain.
    view = finder.findRequiredView(source, R.id.rl_start_ad_mian, "field 'RlstartAdMain'");
    target.RlstartAdMain = finder.castView(view, R.id.rl_start_ad_mian, "field 'RlstartAdMain'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.start_img, "field 'start_img'");
    target.start_img = finder.castView(view, R.id.start_img, "field 'start_img'");
    view = finder.findRequiredView(source, R.id.gif_imgview, "field 'gifImg'");
    target.gifImg = finder.castView(view, R.id.gif_imgview, "field 'gifImg'");
  }

  @Override public void unbind(T target) {
    // The superclass clears its fields first, and then this class clears its own four.
    super.unbind(target);

    target.RlstartAdMain = null;
    target.start_time = null;
    target.start_img = null;
    target.gifImg = null;
  }
}
