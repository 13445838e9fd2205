/*
 * Binds the fragment's picture view after BaseFragment's binder, which binds nothing, and clears
 * it on unbind. BaseFragment unbinds in onDestroyView, so the fragment does not hold the view
 * afterwards.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds DossierPhotoFragment's views after the base class binding.
 */
public class DossierPhotoFragment$$ViewBinder<T extends DossierPhotoFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.dossier_photo_img, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.dossier_photo_img, "field 'mImageView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mImageView = null;
    }
}
