package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SlowDiseaseServiceFillInfoActivity$$ViewBinder<T extends SlowDiseaseServiceFillInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Binds each annotated view and attaches one debounced listener per clickable id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base views are bound first so the superclass fields exist before this class's fields are
    // set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // appears in that error.
    view = finder.findRequiredView(source, R.id.tv_slow_disease_package, "field 'tvSlowDiseasePackage' and method 'onClick'");
    target.tvSlowDiseasePackage = finder.castView(view, R.id.tv_slow_disease_package, "field 'tvSlowDiseasePackage'");
    view.setOnClickListener(new SlowDiseaseServiceFillInfoActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.tv_slow_disease_service, "field 'tvSlowDiseaseService' and method 'onClick'");
    target.tvSlowDiseaseService = finder.castView(view, R.id.tv_slow_disease_service, "field 'tvSlowDiseaseService'");
    view.setOnClickListener(new SlowDiseaseServiceFillInfoActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.tv_slow_disease_file, "field 'tvSlowDiseaseFile' and method 'onClick'");
    target.tvSlowDiseaseFile = finder.castView(view, R.id.tv_slow_disease_file, "field 'tvSlowDiseaseFile'");
    view.setOnClickListener(new SlowDiseaseServiceFillInfoActivity$$ViewBinder$3(this, target));
    // The image and the remarks field only get fields, without click listeners.
    target.imgSlowDiseaseRemark = finder.castView((View) finder.findRequiredView(source, R.id.img_slow_disease_remark, "field 'imgSlowDiseaseRemark'"), R.id.img_slow_disease_remark, "field 'imgSlowDiseaseRemark'");
    target.etSlowDiseaseRemarks = finder.castView((View) finder.findRequiredView(source, R.id.et_slow_disease_remarks, "field 'etSlowDiseaseRemarks'"), R.id.et_slow_disease_remarks, "field 'etSlowDiseaseRemarks'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new SlowDiseaseServiceFillInfoActivity$$ViewBinder$4(this, target));
  }

  @Override public void unbind(T target) {
    // The superclass clears its own fields. This method nulls only the views declared in this
    // activity.
    super.unbind(target);

    target.tvSlowDiseasePackage = null;
    target.tvSlowDiseaseService = null;
    target.tvSlowDiseaseFile = null;
    target.imgSlowDiseaseRemark = null;
    target.etSlowDiseaseRemarks = null;
    target.tvNext = null;
  }
}
