/*
 * Dagger component that fills BaseActivity's injected fields from ActivityModule and from
 * AppComponent's AccountManager.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.ui.activity.BaseActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(BaseActivity activity);
}
