/*
 * Connects a TzMedicineDetailsActivity to its inflated layout. bind looks up eleven text views and
 * one button by resource id, casts each to its field type and stores it on the activity, then
 * routes button clicks to the activity's onClick. unbind clears the same twelve fields. Both
 * methods delegate to the BaseActivity binder first, so base-class fields are handled before
 * these.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * T may be the activity or any subclass of it, and the base binder is parameterised with the same
 * T.
 */
public class TzMedicineDetailsActivity$$ViewBinder<T extends TzMedicineDetailsActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base-class views are bound first, so a missing required view there throws before any
        // field below is assigned.
        super.bind(finder, target, source);
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not a TextView. The quoted description names the field in that error message.
        target.medicinedetailsNameTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_nametv, "field 'medicinedetailsNameTv'"), R.id.medicinedetails_nametv, "field 'medicinedetailsNameTv'"));
        target.medicinedetailsPrescriptiontypeTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_prescriptiontypetv, "field 'medicinedetailsPrescriptiontypeTv'"), R.id.medicinedetails_prescriptiontypetv, "field 'medicinedetailsPrescriptiontypeTv'"));
        target.medicinedetailsClassinfoTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_classinfo_tv, "field 'medicinedetailsClassinfoTv'"), R.id.medicinedetails_classinfo_tv, "field 'medicinedetailsClassinfoTv'"));
        target.medicinedetailsSpecificationsTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_specifications_tv, "field 'medicinedetailsSpecificationsTv'"), R.id.medicinedetails_specifications_tv, "field 'medicinedetailsSpecificationsTv'"));
        target.medicinedetailsUsageanddosageTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_usageanddosage_tv, "field 'medicinedetailsUsageanddosageTv'"), R.id.medicinedetails_usageanddosage_tv, "field 'medicinedetailsUsageanddosageTv'"));
        target.medicinedetailsTcacTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_tcac_tv, "field 'medicinedetailsTcacTv'"), R.id.medicinedetails_tcac_tv, "field 'medicinedetailsTcacTv'"));
        target.medicinedetailsInteractionsTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_interactions_tv, "field 'medicinedetailsInteractionsTv'"), R.id.medicinedetails_interactions_tv, "field 'medicinedetailsInteractionsTv'"));
        target.medicinedetailsIndicationTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_indication_tv, "field 'medicinedetailsIndicationTv'"), R.id.medicinedetails_indication_tv, "field 'medicinedetailsIndicationTv'"));
        target.medicinedetailsIngredientsTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_ingredients_tv, "field 'medicinedetailsIngredientsTv'"), R.id.medicinedetails_ingredients_tv, "field 'medicinedetailsIngredientsTv'"));
        target.medicinedetailsNotesTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicinedetails_notes_tv, "field 'medicinedetailsNotesTv'"), R.id.medicinedetails_notes_tv, "field 'medicinedetailsNotesTv'"));
        target.medicineDetailsPriceTv = ((TextView) finder.castView(finder.findRequiredView(source, R.id.medicine_details_price_tv, "field 'medicineDetailsPriceTv'"), R.id.medicine_details_price_tv, "field 'medicineDetailsPriceTv'"));
        // The back button is looked up once, and the same View feeds both the field and the click
        // listener, so its description names both.
        View view = finder.findRequiredView(source, R.id.medicine_details_back_btn, "field 'medicineDetailsBackBtn' and method 'onClick'");
        target.medicineDetailsBackBtn = ((Button) finder.castView(view, R.id.medicine_details_back_btn, "field 'medicineDetailsBackBtn'"));
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it. The click is forwarded
                // without the View, because onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Parent fields are cleared first, matching the order used in bind.
        super.unbind(target);
        // After unbinding, the activity no longer references views from its layout. Any later use
        // of these fields sees null.
        target.medicinedetailsNameTv = null;
        target.medicinedetailsPrescriptiontypeTv = null;
        target.medicinedetailsClassinfoTv = null;
        target.medicinedetailsSpecificationsTv = null;
        target.medicinedetailsUsageanddosageTv = null;
        target.medicinedetailsTcacTv = null;
        target.medicinedetailsInteractionsTv = null;
        target.medicinedetailsIndicationTv = null;
        target.medicinedetailsIngredientsTv = null;
        target.medicinedetailsNotesTv = null;
        target.medicineDetailsPriceTv = null;
        target.medicineDetailsBackBtn = null;
    }
}
