/*
 * Supplies the QueueListenersProvider from NetworkModule.provideListenersProvider, asking the
 * module again on every get because the class stores only the module.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.services.QueueListenersProvider;

import dagger.internal.Factory;

public final class NetworkModule_ProvideListenersProviderFactory implements Factory<QueueListenersProvider> {
  private final NetworkModule module;

  public NetworkModule_ProvideListenersProviderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QueueListenersProvider get() {
    QueueListenersProvider result = module.provideListenersProvider();
    // A null result is refused here with a NullPointerException, so callers never get null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<QueueListenersProvider> create(NetworkModule module) {
    return new NetworkModule_ProvideListenersProviderFactory(module);
  }
}
