/*
 * Supplies the ImageQueueListenersProvider from NetworkModule.provideImageQueueListenersProvider.
 * The module is called afresh on each get, since the class stores only the module.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.services.ImageQueueListenersProvider;

import dagger.internal.Factory;

public final class NetworkModule_ProvideImageQueueListenersProviderFactory implements Factory<ImageQueueListenersProvider> {
  private final NetworkModule module;

  public NetworkModule_ProvideImageQueueListenersProviderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageQueueListenersProvider get() {
    ImageQueueListenersProvider result = module.provideImageQueueListenersProvider();
    // A null result becomes a NullPointerException here, so the classes that use this provider
    // never see null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ImageQueueListenersProvider> create(NetworkModule module) {
    return new NetworkModule_ProvideImageQueueListenersProviderFactory(module);
  }
}
