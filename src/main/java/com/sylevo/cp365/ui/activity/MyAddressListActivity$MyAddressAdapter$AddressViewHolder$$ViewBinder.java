/*
 * Fills the view fields of an address list row holder from its inflated item view, and clears them
 * again. bind looks up each view by resource id through the ButterKnife finder, which raises an
 * error naming the quoted field when a view is missing, and casts it to the field's type. unbind
 * sets the same eleven fields back to null, so the holder no longer references the row's views.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MyAddressListActivity$MyAddressAdapter$AddressViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MyAddressListActivity.MyAddressAdapter.AddressViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description strings are used only in the error raised for a missing view;
        // they do not affect which field is assigned.
        target.addressTv = finder.<android.widget.TextView>castView( finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
        target.sexTv = finder.<android.widget.TextView>castView( finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'"), R.id.sex_tv, "field 'sexTv'");
        target.ageTv = finder.<android.widget.TextView>castView( finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'"), R.id.age_tv, "field 'ageTv'");
        target.editIv = finder.<android.widget.ImageView>castView( finder.findRequiredView(source, R.id.edit_iv, "field 'editIv'"), R.id.edit_iv, "field 'editIv'");
        target.itemLayout = finder.<android.widget.RelativeLayout>castView( finder.findRequiredView(source, R.id.item_address_layout, "field 'itemLayout'"), R.id.item_address_layout, "field 'itemLayout'");
        target.nameTv = finder.<android.widget.TextView>castView( finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'"), R.id.name_tv, "field 'tv_name'");
        target.tvDelete = finder.<android.widget.TextView>castView( finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
        target.rl_content = finder.<android.widget.RelativeLayout>castView( finder.findRequiredView(source, R.id.content_rl, "field 'rl_content'"), R.id.content_rl, "field 'rl_content'");
        target.relationTv = finder.<android.widget.TextView>castView( finder.findRequiredView(source, R.id.relation_tv, "field 'tv_relation'"), R.id.relation_tv, "field 'tv_relation'");
        target.checkedIv = finder.<android.widget.ImageView>castView( finder.findRequiredView(source, R.id.checked_iv, "field 'iv_checked'"), R.id.checked_iv, "field 'iv_checked'");
        // checkedView is declared as a plain View, so it is assigned straight from
        // findRequiredView with no castView step.
        target.checkedView = finder.findRequiredView(source, R.id.checked_view, "field 'view_checked'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind assigned; a field added to bind but not here would
        // keep its view alive after unbinding.
        target.addressTv = null;
        target.sexTv = null;
        target.ageTv = null;
        target.editIv = null;
        target.itemLayout = null;
        target.nameTv = null;
        target.tvDelete = null;
        target.rl_content = null;
        target.relationTv = null;
        target.checkedIv = null;
        target.checkedView = null;
    }
}
