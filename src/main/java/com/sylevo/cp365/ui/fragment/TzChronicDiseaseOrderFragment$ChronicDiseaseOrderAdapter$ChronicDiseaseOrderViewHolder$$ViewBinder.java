/*
 * Looks up the four widgets of one order row (image, service name, price and status) by resource
 * id and stores them on the view holder, then nulls them on unbind. The row's constructor triggers
 * this binding, so the fields are filled before the adapter writes any data into them.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzChronicDiseaseOrderFragment$ChronicDiseaseOrderAdapter$ChronicDiseaseOrderViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.TzChronicDiseaseOrderFragment.ChronicDiseaseOrderAdapter.ChronicDiseaseOrderViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * No base binder is chained here, unlike the fragment binder, because the holder's superclass
   * has no bound fields of its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.item_chronicdisearse_img, "field 'itemChronicdisearseImg'");
    target.itemChronicdisearseImg = finder.castView(view, R.id.item_chronicdisearse_img, "field 'itemChronicdisearseImg'");
    view = finder.findRequiredView(source, R.id.item_chronicdisearse_service_tv, "field 'itemChronicdisearseServiceTv'");
    target.itemChronicdisearseServiceTv = finder.castView(view, R.id.item_chronicdisearse_service_tv, "field 'itemChronicdisearseServiceTv'");
    view = finder.findRequiredView(source, R.id.item_chronicdisearse_price_tv, "field 'itemChronicdisearsePriceTv'");
    target.itemChronicdisearsePriceTv = finder.castView(view, R.id.item_chronicdisearse_price_tv, "field 'itemChronicdisearsePriceTv'");
    view = finder.findRequiredView(source, R.id.item_chronicdisearse_status_tv, "field 'itemChronicdisearseStatusTv'");
    target.itemChronicdisearseStatusTv = finder.castView(view, R.id.item_chronicdisearse_status_tv, "field 'itemChronicdisearseStatusTv'");
  }

  /**
   * Clears exactly the four fields set in bind, so adding a bound widget means adding it in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.itemChronicdisearseImg = null;
    target.itemChronicdisearseServiceTv = null;
    target.itemChronicdisearsePriceTv = null;
    target.itemChronicdisearseStatusTv = null;
  }
}
