/*
 * Supplies networking pieces. The request queue is a singleton taken from VolleyQueue.getInstance
 * with the injected Context. The listener providers and the request builder are unscoped, so each
 * injection point gets a fresh instance.
 */
package com.fenrera.catdog.modules;

import android.content.Context;

import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.services.ImageQueueListenersProvider;
import com.fenrera.catdog.services.QueueListenersProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NetworkModule {
    @Singleton
    @Provides
    public VolleyQueue provideVolleyQueue(Context context) {
        return VolleyQueue.getInstance(context);
    }

    @Provides
    QueueListenersProvider provideListenersProvider() {
        return new QueueListenersProvider();
    }

    @Provides
    ImageQueueListenersProvider provideImageQueueListenersProvider() {
        return new ImageQueueListenersProvider();
    }

    @Provides
    RequestsBuilder provideRequestsBuilder() {
        return new RequestsBuilder();
    }
}
