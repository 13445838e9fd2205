/*
 * Dagger component injecting CheckLatestIntentService, its AccountManager coming from AppComponent
 * and its other bindings from CheckNewIntentServiceModule.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.CheckNewIntentServiceModule;
import com.sylevo.cp365.service.CheckLatestIntentService;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = CheckNewIntentServiceModule.class)
public interface CheckLatestIntentServiceComponent {

    void inject(CheckLatestIntentService service);
}
