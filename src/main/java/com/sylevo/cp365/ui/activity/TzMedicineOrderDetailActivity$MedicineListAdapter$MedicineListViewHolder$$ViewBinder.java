/*
 * Binds the four views of one medicine row (image, name, quantity and price) into a view holder's
 * fields, and clears them on unbind. No parent binder is involved. Each view is required and is
 * cast to its field's type, so a row layout missing any id fails when the holder is created.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzMedicineOrderDetailActivity$MedicineListAdapter$MedicineListViewHolder$$ViewBinder<T extends TzMedicineOrderDetailActivity.MedicineListAdapter.MedicineListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup runs against the row's own view, so ids are resolved inside that row only.
        view = finder.findRequiredView(source, R.id.item_medicine_img, "field 'itemMedicineImg'");
        target.itemMedicineImg = finder.castView(view, R.id.item_medicine_img, "field 'itemMedicineImg'");
        view = finder.findRequiredView(source, R.id.item_medicine_name_tv, "field 'itemMedicineNameTv'");
        target.itemMedicineNameTv = finder.castView(view, R.id.item_medicine_name_tv, "field 'itemMedicineNameTv'");
        view = finder.findRequiredView(source, R.id.item_medicine_num_tv, "field 'itemMedicineNumTv'");
        target.itemMedicineNumTv = finder.castView(view, R.id.item_medicine_num_tv, "field 'itemMedicineNumTv'");
        view = finder.findRequiredView(source, R.id.item_medicine_price_tv, "field 'itemMedicinePriceTv'");
        target.itemMedicinePriceTv = finder.castView(view, R.id.item_medicine_price_tv, "field 'itemMedicinePriceTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's child views.
        target.itemMedicineImg = null;
        target.itemMedicineNameTv = null;
        target.itemMedicineNumTv = null;
        target.itemMedicinePriceTv = null;
    }
}
