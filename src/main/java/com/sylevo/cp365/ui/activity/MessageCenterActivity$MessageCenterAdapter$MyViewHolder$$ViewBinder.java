/*
 * Looks up the seven views of one message-center row, casts each to its field's type and stores it
 * in the holder; unbind nulls the same seven. There is no base binding and no listener, so the
 * delete view is only stored here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds MessageCenterActivity.MessageCenterAdapter.MyViewHolder's views by id.
 */
public class MessageCenterActivity$MessageCenterAdapter$MyViewHolder$$ViewBinder<T extends MessageCenterActivity.MessageCenterAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view of an unexpected class, makes bind fail with the quoted field
        // name, so the row layout must contain every one of these ids.
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'btn_delete'");
        target.btn_delete = finder.castView(view, R.id.tv_delete, "field 'btn_delete'");
        view = finder.findRequiredView(source, R.id.message_item_content, "field 'mitemContent'");
        target.mitemContent = finder.castView(view, R.id.message_item_content, "field 'mitemContent'");
        view = finder.findRequiredView(source, R.id.message_item_time, "field 'mitemTime'");
        target.mitemTime = finder.castView(view, R.id.message_item_time, "field 'mitemTime'");
        view = finder.findRequiredView(source, R.id.message_item_type, "field 'mitemType'");
        target.mitemType = finder.castView(view, R.id.message_item_type, "field 'mitemType'");
        view = finder.findRequiredView(source, R.id.id_message_img, "field 'img_type'");
        target.img_type = finder.castView(view, R.id.id_message_img, "field 'img_type'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
        view = finder.findRequiredView(source, R.id.reddot, "field 'redDot'");
        target.redDot = finder.castView(view, R.id.reddot, "field 'redDot'");
    }

    /**
     * Clearing the fields means the holder no longer refers to the row's views once unbound.
     */
    @Override
    public void unbind(T target) {
        target.btn_delete = null;
        target.mitemContent = null;
        target.mitemTime = null;
        target.mitemType = null;
        target.img_type = null;
        target.layout_content = null;
        target.redDot = null;
    }
}
