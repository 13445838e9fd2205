/*
 * Wires the fill-info screen's views into the activity's fields and attaches its click handlers,
 * after the base binder has bound the parent's views. bind looks up each view by id, casts it into
 * the matching field, and gives the four clickable views a debouncing listener that calls
 * target.onClick(view). unbind clears the same six fields after the parent's unbind. The four
 * listener classes differ only in name: each keeps the binder and the target and sends every click
 * to the one onClick, which tells the buttons apart by view id.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SlowDiseaseServiceFillInfoActivity$$ViewBinder<T extends SlowDiseaseServiceFillInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first, so the views declared in BaseActivity are bound before this
    // screen's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the layout has no view with this id, and the description string is
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.tv_slow_disease_package, "field 'tvSlowDiseasePackage' and method 'onClick'");
    target.tvSlowDiseasePackage = finder.castView(view, R.id.tv_slow_disease_package, "field 'tvSlowDiseasePackage'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new PackageClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_slow_disease_service, "field 'tvSlowDiseaseService' and method 'onClick'");
    target.tvSlowDiseaseService = finder.castView(view, R.id.tv_slow_disease_service, "field 'tvSlowDiseaseService'");
    view.setOnClickListener(new ServiceClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_slow_disease_file, "field 'tvSlowDiseaseFile' and method 'onClick'");
    target.tvSlowDiseaseFile = finder.castView(view, R.id.tv_slow_disease_file, "field 'tvSlowDiseaseFile'");
    view.setOnClickListener(new RecordClick(this, target));
    // The remark image and the remarks field get no listener because onClick's id list does not
    // include them.
    target.imgSlowDiseaseRemark = finder.castView(finder.findRequiredView(source, R.id.img_slow_disease_remark, "field 'imgSlowDiseaseRemark'"), R.id.img_slow_disease_remark, "field 'imgSlowDiseaseRemark'");
    target.etSlowDiseaseRemarks = finder.castView(finder.findRequiredView(source, R.id.et_slow_disease_remarks, "field 'etSlowDiseaseRemarks'"), R.id.et_slow_disease_remarks, "field 'etSlowDiseaseRemarks'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new NextClick(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.tvSlowDiseasePackage = null;
    target.tvSlowDiseaseService = null;
    target.tvSlowDiseaseFile = null;
    target.imgSlowDiseaseRemark = null;
    target.etSlowDiseaseRemarks = null;
    target.tvNext = null;
  }

  /**
   * Holds the binder and the target; doClick reads only the target.
   */
  private static class PackageClick extends DebouncingOnClickListener {
    final SlowDiseaseServiceFillInfoActivity$$ViewBinder binder;

    final SlowDiseaseServiceFillInfoActivity target;

    PackageClick(SlowDiseaseServiceFillInfoActivity$$ViewBinder binder, SlowDiseaseServiceFillInfoActivity target) {
      super();
      this.binder = binder;

      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // Passes the clicked view on so onClick can switch on its id.
      target.onClick(view);
    }
  }

  private static class ServiceClick extends DebouncingOnClickListener {
    final SlowDiseaseServiceFillInfoActivity$$ViewBinder binder;

    final SlowDiseaseServiceFillInfoActivity target;

    ServiceClick(SlowDiseaseServiceFillInfoActivity$$ViewBinder binder, SlowDiseaseServiceFillInfoActivity target) {
      super();
      this.binder = binder;

      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  private static class RecordClick extends DebouncingOnClickListener {
    final SlowDiseaseServiceFillInfoActivity$$ViewBinder binder;

    final SlowDiseaseServiceFillInfoActivity target;

    RecordClick(SlowDiseaseServiceFillInfoActivity$$ViewBinder binder, SlowDiseaseServiceFillInfoActivity target) {
      super();
      this.binder = binder;

      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }

  private static class NextClick extends DebouncingOnClickListener {
    final SlowDiseaseServiceFillInfoActivity$$ViewBinder binder;

    final SlowDiseaseServiceFillInfoActivity target;

    NextClick(SlowDiseaseServiceFillInfoActivity$$ViewBinder binder, SlowDiseaseServiceFillInfoActivity target) {
      super();
      this.binder = binder;

      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }
}
