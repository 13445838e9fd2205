/*
 * Dagger module giving the service's component the service instance it was built with and whatever
 * AppClient.getInstance() returns.
 */
package com.sylevo.cp365.di.module;

import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.service.CheckLatestIntentService;

import dagger.Module;
import dagger.Provides;

@Module
public class CheckNewIntentServiceModule {

    private final CheckLatestIntentService service;

    public CheckNewIntentServiceModule(CheckLatestIntentService service) {
        this.service = service;
    }

    @Provides
    CheckLatestIntentService provideService() {
        return service;
    }

    /**
     * Unscoped, so each injection calls getInstance() again.
     */
    @Provides
    AppClient provideAppClient() {
        return AppClient.getInstance();
    }
}
