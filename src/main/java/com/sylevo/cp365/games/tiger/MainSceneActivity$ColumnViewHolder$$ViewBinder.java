/*
 * Sets and clears the single image field of a column view holder by looking up the required view
 * inside the holder's source view; the lookup fails with the description when that view is absent.
 */
package com.sylevo.cp365.games.tiger;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds MainSceneActivity.ColumnViewHolder's views by id.
 */
public class MainSceneActivity$ColumnViewHolder$$ViewBinder<T extends MainSceneActivity.ColumnViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'imgFruit'");
        target.imgFruit = finder.castView(view, R.id.img, "field 'imgFruit'");
    }

    @Override
    public void unbind(T target) {
        target.imgFruit = null;
    }
}
