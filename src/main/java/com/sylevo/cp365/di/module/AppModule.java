package com.sylevo.cp365.di.module;

import android.content.Context;

import com.sylevo.cp365.util.AccountManager;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the app's single AccountManager, made when the module is (on the main thread, whose
 * Looper its change observer uses).
 */
@Module
public class AppModule {

    private final AccountManager accountManager;

    public AppModule(Context context) {
        accountManager = new AccountManager(context);
    }

    @Provides
    AccountManager provideAccountManager() {
        return accountManager;
    }
}
