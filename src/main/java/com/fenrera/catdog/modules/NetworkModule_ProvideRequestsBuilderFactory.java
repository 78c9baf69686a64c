/*
 * Supplies the RequestsBuilder from NetworkModule.provideRequestsBuilder, calling the module on
 * every get and keeping no instance itself.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.network.RequestsBuilder;

import dagger.internal.Factory;

public final class NetworkModule_ProvideRequestsBuilderFactory implements Factory<RequestsBuilder> {
  private final NetworkModule module;

  public NetworkModule_ProvideRequestsBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RequestsBuilder get() {
    RequestsBuilder result = module.provideRequestsBuilder();
    // A null builder fails here with a NullPointerException, before any request is built.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RequestsBuilder> create(NetworkModule module) {
    return new NetworkModule_ProvideRequestsBuilderFactory(module);
  }
}
