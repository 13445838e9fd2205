package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.ui.activity.BaseActivity;

/**
 * Receives the answer of a view-model request made for a screen. Subclasses override handle and
 * call super.handle first, which closes the screen's progress dialog if one is showing.
 */
public class MGViewModelCallback<T> {

    protected final BaseActivity activity;

    public MGViewModelCallback(BaseActivity activity) {
        this.activity = activity;
    }

    public void handle(T data) {
        activity.closeDialog();
    }
}
