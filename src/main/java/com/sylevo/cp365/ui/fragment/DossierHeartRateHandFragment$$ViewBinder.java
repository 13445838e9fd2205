/*
 * Wires the heart-rate entry fragment's views and click handling, and releases them again. bind()
 * runs the parent binder first, then looks up each required view by id, stores it in the
 * fragment's field, and gives six of them a click listener. Each listener is its own small class
 * holding the fragment, and every one forwards to the fragment's single onClick, which tells the
 * views apart by id. unbind() clears the same fields after the parent has cleared its own, so the
 * fragment keeps no views once its layout is destroyed.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.TuneWheel;

/**
 * The type bound lets the same binder serve the fragment and any subclass, while the parent binder
 * handles the fields declared in BaseFragment.
 */
public class DossierHeartRateHandFragment$$ViewBinder<T extends DossierHeartRateHandFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent binder runs first, so base fields are bound before this fragment's own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at once if the id is absent from the inflated layout, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_dossoer_hert_rate, "field 'tvDossoerHertRate'");
    target.tvDossoerHertRate = finder.<TextView>castView(view, R.id.tv_dossoer_hert_rate, "field 'tvDossoerHertRate'");
    view = finder.findRequiredView(source, R.id.tunewheel, "field 'tunewheel'");
    target.tunewheel = finder.<TuneWheel>castView(view, R.id.tunewheel, "field 'tunewheel'");
    // The description mentions both the field and onClick because this view also gets a listener,
    // so a missing view breaks both.
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_date, "field 'tvDossierHertRateDate' and method 'onClick'");
    target.tvDossierHertRateDate = finder.<TextView>castView(view, R.id.tv_dossier_hert_rate_date, "field 'tvDossierHertRateDate'");
    // The listener holds the target, so clicks reach this fragment instance until the view itself
    // is released.
    view.setOnClickListener(new DateClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_time, "field 'tvDossierHertRateTime' and method 'onClick'");
    target.tvDossierHertRateTime = finder.<TextView>castView(view, R.id.tv_dossier_hert_rate_time, "field 'tvDossierHertRateTime'");
    view.setOnClickListener(new TimeClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_not_indications, "field 'tvDossierHertRateNotIndications' and method 'onClick'");
    target.tvDossierHertRateNotIndications = finder.<TextView>castView(view, R.id.tv_dossier_hert_rate_not_indications, "field 'tvDossierHertRateNotIndications'");
    view.setOnClickListener(new ContraindicationsClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_medicine, "field 'tvDossierHertRateMedicine' and method 'onClick'");
    target.tvDossierHertRateMedicine = finder.<TextView>castView(view, R.id.tv_dossier_hert_rate_medicine, "field 'tvDossierHertRateMedicine'");
    view.setOnClickListener(new MedicineClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_type, "field 'tvDossierHertRateType' and method 'onClick'");
    target.tvDossierHertRateType = finder.<TextView>castView(view, R.id.tv_dossier_hert_rate_type, "field 'tvDossierHertRateType'");
    view.setOnClickListener(new IllnessTypeClick(this, target));
    view = finder.findRequiredView(source, R.id.tv_dossier_hert_rate_save, "field 'tvDossierHertRateSave' and method 'onClick'");
    target.tvDossierHertRateSave = finder.<TextView>castView(view, R.id.tv_dossier_hert_rate_save, "field 'tvDossierHertRateSave'");
    view.setOnClickListener(new SaveClick(this, target));
  }

  @Override
  public void unbind(T target) {
    // The parent unbind runs before this class clears its own fields, the mirror of bind's order.
    super.unbind(target);

    // Every field set in bind is nulled here, so the fragment holds no view from a destroyed
    // layout.
    target.tvDossoerHertRate = null;
    target.tunewheel = null;
    target.tvDossierHertRateDate = null;
    target.tvDossierHertRateTime = null;
    target.tvDossierHertRateNotIndications = null;
    target.tvDossierHertRateMedicine = null;
    target.tvDossierHertRateType = null;
    target.tvDossierHertRateSave = null;
  }

  /**
   * The debouncing base drops a click that arrives before the previous one's debounce is reset, so
   * a double tap opens the picker only once.
   */
  private static class DateClick extends DebouncingOnClickListener {
    final DossierHeartRateHandFragment$$ViewBinder binder;
    final DossierHeartRateHandFragment target;

    DateClick(DossierHeartRateHandFragment$$ViewBinder binder,
        DossierHeartRateHandFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // Forwards the clicked view, and the fragment's onClick picks its branch from the view's id.
      this.target.onClick(view);
    }
  }

  /**
   * Same forwarding as DateClick, attached to the time view.
   */
  private static class TimeClick extends DebouncingOnClickListener {
    final DossierHeartRateHandFragment$$ViewBinder binder;
    final DossierHeartRateHandFragment target;

    TimeClick(DossierHeartRateHandFragment$$ViewBinder binder,
        DossierHeartRateHandFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Same forwarding, attached to the view that opens the contraindication screen.
   */
  private static class ContraindicationsClick extends DebouncingOnClickListener {
    final DossierHeartRateHandFragment$$ViewBinder binder;
    final DossierHeartRateHandFragment target;

    ContraindicationsClick(DossierHeartRateHandFragment$$ViewBinder binder,
        DossierHeartRateHandFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Same forwarding, attached to the medicine view.
   */
  private static class MedicineClick extends DebouncingOnClickListener {
    final DossierHeartRateHandFragment$$ViewBinder binder;
    final DossierHeartRateHandFragment target;

    MedicineClick(DossierHeartRateHandFragment$$ViewBinder binder,
        DossierHeartRateHandFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Same forwarding, attached to the illness-type view.
   */
  private static class IllnessTypeClick extends DebouncingOnClickListener {
    final DossierHeartRateHandFragment$$ViewBinder binder;
    final DossierHeartRateHandFragment target;

    IllnessTypeClick(DossierHeartRateHandFragment$$ViewBinder binder,
        DossierHeartRateHandFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Same forwarding, attached to the save view, so debouncing also makes a quick second tap less
   * likely to send a second save.
   */
  private static class SaveClick extends DebouncingOnClickListener {
    final DossierHeartRateHandFragment$$ViewBinder binder;
    final DossierHeartRateHandFragment target;

    SaveClick(DossierHeartRateHandFragment$$ViewBinder binder,
        DossierHeartRateHandFragment target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }
}
