/*
 * Fills twelve view fields of SearchMatchDoctorAdapter's MacthDoctorViewHolder from an item layout
 * and clears them again. bind finds each view by its id under source and casts it to the type of
 * the field it is stored in. unbind nulls the same twelve fields. This set differs from the
 * collect adapter's binder: it has nativeplaceTv and the two search_item images instead of
 * priceTv, loveTv_Two and distanceTv_Two. A field added to the holder needs both a lookup pair in
 * bind and a null in unbind.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds SearchMatchDoctorAdapter.MacthDoctorViewHolder's views by id.
 */
public class SearchMatchDoctorAdapter$MacthDoctorViewHolder$$ViewBinder<T extends SearchMatchDoctorAdapter.MacthDoctorViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * view is reused as a scratch slot. Each lookup fails with the quoted field description when
     * the id is absent or the view has the wrong type, so the layout must contain every one of
     * these ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.doctor_details_img_head, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.doctor_details_img_head, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.doctor_details_tv_name, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_type, "field 'typeTv'");
        target.typeTv = finder.castView(view, R.id.doctor_details_tv_type, "field 'typeTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_greed, "field 'greedTv'");
        target.greedTv = finder.castView(view, R.id.doctor_details_tv_greed, "field 'greedTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_headzan, "field 'loveTv'");
        target.loveTv = finder.castView(view, R.id.doctor_details_tv_headzan, "field 'loveTv'");
        // Field and id names differ here: nativeplaceTv is filled from the id ending in tv_local,
        // just as loveTv comes from the headzan id.
        view = finder.findRequiredView(source, R.id.doctor_details_tv_local, "field 'nativeplaceTv'");
        target.nativeplaceTv = finder.castView(view, R.id.doctor_details_tv_local, "field 'nativeplaceTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_distance, "field 'distanceTv'");
        target.distanceTv = finder.castView(view, R.id.doctor_details_tv_distance, "field 'distanceTv'");
        view = finder.findRequiredView(source, R.id.doctor_tv_greed_two, "field 'greedTv_Two'");
        target.greedTv_Two = finder.castView(view, R.id.doctor_tv_greed_two, "field 'greedTv_Two'");
        view = finder.findRequiredView(source, R.id.doctor_details_checktv, "field 'checkedTextView'");
        target.checkedTextView = finder.castView(view, R.id.doctor_details_checktv, "field 'checkedTextView'");
        view = finder.findRequiredView(source, R.id.click_ll, "field 'bottomClick'");
        target.bottomClick = finder.castView(view, R.id.click_ll, "field 'bottomClick'");
        // These two image ids carry the search_item prefix instead of doctor_details, yet the same
        // layout must contain them.
        view = finder.findRequiredView(source, R.id.search_item_attentioned_iv, "field 'iv_attentioned'");
        target.iv_attentioned = finder.castView(view, R.id.search_item_attentioned_iv, "field 'iv_attentioned'");
        view = finder.findRequiredView(source, R.id.search_item_appointed_iv, "field 'iv_appointed'");
        target.iv_appointed = finder.castView(view, R.id.search_item_appointed_iv, "field 'iv_appointed'");
    }

    /**
     * Afterwards every field set in bind is null, so the views can be released, and code that
     * touches them later must expect null.
     */
    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.nameTv = null;
        target.typeTv = null;
        target.greedTv = null;
        target.loveTv = null;
        target.nativeplaceTv = null;
        target.distanceTv = null;
        target.greedTv_Two = null;
        target.checkedTextView = null;
        target.bottomClick = null;
        target.iv_attentioned = null;
        target.iv_appointed = null;
    }
}
