/*
 * Looks up each of the eight views of one recipe-order list row and stores it in the matching
 * holder field. The holder's constructor triggers this through ButterKnife.bind, so every field is
 * set before the adapter's first bind of that row. unbind sets all eight fields back to null. This
 * class implements ViewBinder directly rather than extending a base binder, so these are the only
 * fields it touches.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzRecipeOrderFragment$RecipeOrderAdapter$RecipeOrderViewHolder$$ViewBinder<T extends TzRecipeOrderFragment.RecipeOrderAdapter.RecipeOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the row layout, and the quoted field
   * description is what the error names. castView then converts each view to the field's declared
   * type, TextView or Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.item_order_recipe_status_tv, "field 'itemOrderRecipeStatusTv'");
    target.itemOrderRecipeStatusTv = finder.castView(view, R.id.item_order_recipe_status_tv, "field 'itemOrderRecipeStatusTv'");
    view = finder.findRequiredView(source, R.id.item_order_recipe_doctorname_tv, "field 'itemOrderRecipeDoctornameTv'");
    target.itemOrderRecipeDoctornameTv = finder.castView(view, R.id.item_order_recipe_doctorname_tv, "field 'itemOrderRecipeDoctornameTv'");
    view = finder.findRequiredView(source, R.id.item_order_recipe_patientname_tv, "field 'itemOrderRecipePatientnameTv'");
    target.itemOrderRecipePatientnameTv = finder.castView(view, R.id.item_order_recipe_patientname_tv, "field 'itemOrderRecipePatientnameTv'");
    view = finder.findRequiredView(source, R.id.item_order_recipe_createtime_tv, "field 'itemOrderRecipeCreatetimeTv'");
    target.itemOrderRecipeCreatetimeTv = finder.castView(view, R.id.item_order_recipe_createtime_tv, "field 'itemOrderRecipeCreatetimeTv'");
    view = finder.findRequiredView(source, R.id.item_order_recipe_medicineinfo_tv, "field 'itemOrderRecipeMedicineinfoTv'");
    target.itemOrderRecipeMedicineinfoTv = finder.castView(view, R.id.item_order_recipe_medicineinfo_tv, "field 'itemOrderRecipeMedicineinfoTv'");
    view = finder.findRequiredView(source, R.id.item_order_recipe_medicineprice_tv, "field 'itemOrderRecipeMedicinepriceTv'");
    target.itemOrderRecipeMedicinepriceTv = finder.castView(view, R.id.item_order_recipe_medicineprice_tv, "field 'itemOrderRecipeMedicinepriceTv'");
    view = finder.findRequiredView(source, R.id.item_order_recipe_lookrecipe_btn, "field 'itemOrderRecipeLookrecipeBtn'");
    target.itemOrderRecipeLookrecipeBtn = finder.castView(view, R.id.item_order_recipe_lookrecipe_btn, "field 'itemOrderRecipeLookrecipeBtn'");
    view = finder.findRequiredView(source, R.id.item_order_recipe_lookorder_btn, "field 'itemOrderRecipeLookorderBtn'");
    target.itemOrderRecipeLookorderBtn = finder.castView(view, R.id.item_order_recipe_lookorder_btn, "field 'itemOrderRecipeLookorderBtn'");
  }

  /**
   * Clears the same eight fields that bind set, in the same order, so the holder drops its view
   * references.
   */
  @Override public void unbind(T target) {
    target.itemOrderRecipeStatusTv = null;
    target.itemOrderRecipeDoctornameTv = null;
    target.itemOrderRecipePatientnameTv = null;
    target.itemOrderRecipeCreatetimeTv = null;
    target.itemOrderRecipeMedicineinfoTv = null;
    target.itemOrderRecipeMedicinepriceTv = null;
    target.itemOrderRecipeLookrecipeBtn = null;
    target.itemOrderRecipeLookorderBtn = null;
  }
}
