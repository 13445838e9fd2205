/*
 * Fills a list row holder's three views from the row's view, which is passed as source. It
 * implements ViewBinder directly rather than extending an activity binder, so bind and unbind make
 * no super call, and no clicks are handled.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds HomeEndowmentListActivity.ListAdapter.MyViewHolder's views by id.
 */
public class HomeEndowmentListActivity$ListAdapter$MyViewHolder$$ViewBinder<T extends HomeEndowmentListActivity.ListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id must be in the row layout, or binding the holder fails with the quoted
        // description.
        view = finder.findRequiredView(source, R.id.homeendowment_head_img, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.homeendowment_head_img, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.homeendowment_item_typetv, "field 'typeTv'");
        target.typeTv = finder.castView(view, R.id.homeendowment_item_typetv, "field 'typeTv'");
        view = finder.findRequiredView(source, R.id.homeendowment_item_introtv, "field 'introTv'");
        target.introTv = finder.castView(view, R.id.homeendowment_item_introtv, "field 'introTv'");
    }

    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.typeTv = null;
        target.introTv = null;
    }
}
