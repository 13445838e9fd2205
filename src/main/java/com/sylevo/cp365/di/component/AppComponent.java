package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.util.AccountManager;

import dagger.Component;

/**
 * What the whole app shares with the activity and service components: the one AccountManager.
 */
@Component(modules = AppModule.class)
public interface AppComponent {

    AccountManager accountManager();
}
