/*
 * Binds one doctor words row holder: the name, phone image, content and time views are found in
 * the row's view and stored on the holder. There are no super calls and no listeners, not even for
 * the phone image, which is bound only as a field. unbind clears the four fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds HomeEtDoctorWordsActivity.MyAdapter.ViewHolders's views by id.
 */
public class HomeEtDoctorWordsActivity$MyAdapter$ViewHolders$$ViewBinder<T extends HomeEtDoctorWordsActivity.MyAdapter.ViewHolders> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id in the row layout makes this lookup fail with the quoted description.
        view = finder.findRequiredView(source, R.id.doctor_words_name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.doctor_words_name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.doctor_words_phone_img, "field 'phoneImg'");
        target.phoneImg = finder.castView(view, R.id.doctor_words_phone_img, "field 'phoneImg'");
        view = finder.findRequiredView(source, R.id.doctor_words_content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.doctor_words_content_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.doctor_words_time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.doctor_words_time_tv, "field 'timeTv'");
    }

    @Override
    public void unbind(T target) {
        target.nameTv = null;
        target.phoneImg = null;
        target.contentTv = null;
        target.timeTv = null;
    }
}
