package com.sylevo.cp365.di.module;

import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.BaseActivity;

import dagger.Module;
import dagger.Provides;

/**
 * What a screen gets besides the app's AccountManager (from AppComponent): the shared AppClient.
 */
@Module
public class ActivityModule {

    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    BaseActivity provideActivity() {
        return activity;
    }

    @Provides
    AppClient provideAppClient() {
        return AppClient.getInstance();
    }
}
