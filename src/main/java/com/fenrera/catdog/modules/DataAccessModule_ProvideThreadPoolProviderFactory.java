/*
 * Supplies the ThreadPoolProvider from DataAccessModule.provideThreadPoolProvider. Each get asks
 * the module again, so whether its users share one pool rests on that module method.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.services.ThreadPoolProvider;

import dagger.internal.Factory;

public final class DataAccessModule_ProvideThreadPoolProviderFactory implements Factory<ThreadPoolProvider> {
  private final DataAccessModule module;

  public DataAccessModule_ProvideThreadPoolProviderFactory(DataAccessModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ThreadPoolProvider get() {
    ThreadPoolProvider result = module.provideThreadPoolProvider();
    // A null result throws a NullPointerException here, so callers never get a null pool provider.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ThreadPoolProvider> create(DataAccessModule module) {
    return new DataAccessModule_ProvideThreadPoolProviderFactory(module);
  }
}
