/*
 * Binds HomeEtDoctorWordsActivity's recycler view and its no-answer layout after the base binder,
 * and makes the view with id view call jumpToHomeEt. That clickable view is not kept, so unbind
 * clears just the two fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds HomeEtDoctorWordsActivity's views and click handlers after the base class binding.
 */
public class HomeEtDoctorWordsActivity$$ViewBinder<T extends HomeEtDoctorWordsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.doctor_words_no_answer, "field 'noAnswerLl'");
        target.noAnswerLl = finder.castView(view, R.id.doctor_words_no_answer, "field 'noAnswerLl'");
        // Looked up only to attach the listener; the description names the method because no field
        // takes this view.
        view = finder.findRequiredView(source, R.id.view, "method 'jumpToHomeEt'");
        // Debounced: a second tap before the posted re-enable runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToHomeEt();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.noAnswerLl = null;
    }
}
