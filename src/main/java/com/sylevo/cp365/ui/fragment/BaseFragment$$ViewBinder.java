package com.sylevo.cp365.ui.fragment;

import butterknife.ButterKnife;

/**
 * BaseFragment binds no views of its own. The fragments' binders extend this one and call
 * through to it before binding their own views.
 */
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
