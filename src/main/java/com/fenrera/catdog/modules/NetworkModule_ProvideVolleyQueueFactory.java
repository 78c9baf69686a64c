/*
 * Supplies the VolleyQueue by taking a Context from the injected context provider and passing it
 * to NetworkModule.provideVolleyQueue. Each get repeats both steps, so whether every caller shares
 * one queue depends on that module method.
 */
package com.fenrera.catdog.modules;

import android.content.Context;

import com.fenrera.catdog.network.VolleyQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideVolleyQueueFactory implements Factory<VolleyQueue> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideVolleyQueueFactory(NetworkModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VolleyQueue get() {
    // The Context is fetched only when a queue is requested, so the context binding is not used
    // until then.
    VolleyQueue result = module.provideVolleyQueue(contextProvider.get());
    // A null queue is refused here with a NullPointerException rather than failing at the first
    // request.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<VolleyQueue> create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideVolleyQueueFactory(module, contextProvider);
  }
}
