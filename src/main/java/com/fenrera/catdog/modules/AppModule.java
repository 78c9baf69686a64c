/*
 * Hands the Context passed to the constructor to the injection graph as a singleton, so every
 * consumer shares that one object.
 */
package com.fenrera.catdog.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private Context context;

    public AppModule(Context ctx) {
        context = ctx;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }
}
