/*
 * Dagger Factory that builds AvatarLoaderService objects from four Providers. The constructor and
 * the static create method only store the Providers. get() then asks each Provider for a value and
 * passes the four values, in constructor order, to a new AvatarLoaderService. Each get() call
 * therefore yields a fresh service object with its own handler and gravatar fields.
 */
package com.fenrera.catdog.services;

import android.content.Context;

import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarLoaderService_Factory implements Factory<AvatarLoaderService> {
  private final Provider<Context> contextProvider;

  private final Provider<VolleyQueue> volleyQueueProvider;

  private final Provider<RequestsBuilder> requestsBuilderProvider;

  private final Provider<ImageQueueListenersProvider> listenersProvider;

  public AvatarLoaderService_Factory(
      Provider<Context> contextProvider,
      Provider<VolleyQueue> volleyQueueProvider,
      Provider<RequestsBuilder> requestsBuilderProvider,
      Provider<ImageQueueListenersProvider> listenersProvider) {
    // These asserts reject null Providers only when the JVM runs with assertions enabled.
    // Otherwise a null is stored and fails later inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert volleyQueueProvider != null;
    this.volleyQueueProvider = volleyQueueProvider;
    assert requestsBuilderProvider != null;
    this.requestsBuilderProvider = requestsBuilderProvider;
    assert listenersProvider != null;
    this.listenersProvider = listenersProvider;
  }

  @Override
  public AvatarLoaderService get() {
    return new AvatarLoaderService(
        contextProvider.get(),
        volleyQueueProvider.get(),
        requestsBuilderProvider.get(),
        listenersProvider.get());
  }

  /**
   * Gives the same result as calling the constructor, typed as the Factory interface.
   */
  public static Factory<AvatarLoaderService> create(
      Provider<Context> contextProvider,
      Provider<VolleyQueue> volleyQueueProvider,
      Provider<RequestsBuilder> requestsBuilderProvider,
      Provider<ImageQueueListenersProvider> listenersProvider) {
    return new AvatarLoaderService_Factory(
        contextProvider, volleyQueueProvider, requestsBuilderProvider, listenersProvider);
  }
}
