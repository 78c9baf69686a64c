/*
 * Dagger Factory that creates a new AsyncQuizzesListDBGateway on each get() from its three
 * providers: the list gateway, a ListPartitioner and a ThreadPoolProvider. Nothing is cached here,
 * so every call yields a distinct instance.
 */
package com.fenrera.catdog.dal;

import com.fenrera.catdog.services.ListPartitioner;
import com.fenrera.catdog.services.ThreadPoolProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AsyncQuizzesListDBGateway_Factory
    implements Factory<AsyncQuizzesListDBGateway> {
  private final Provider<QuizzesListDBGateway> gateProvider;
  private final Provider<ListPartitioner> pProvider;
  private final Provider<ThreadPoolProvider> poolProvider;

  public AsyncQuizzesListDBGateway_Factory(
      Provider<QuizzesListDBGateway> gateProvider,
      Provider<ListPartitioner> pProvider,
      Provider<ThreadPoolProvider> poolProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails when get()
    // first dereferences it.
    assert gateProvider != null;
    this.gateProvider = gateProvider;
    assert pProvider != null;
    this.pProvider = pProvider;
    assert poolProvider != null;
    this.poolProvider = poolProvider;
  }

  @Override
  public AsyncQuizzesListDBGateway get() {
    // Each provider is queried at every call, in constructor parameter order.
    return new AsyncQuizzesListDBGateway(
        gateProvider.get(), pProvider.get(), poolProvider.get());
  }

  public static Factory<AsyncQuizzesListDBGateway> create(
      Provider<QuizzesListDBGateway> gateProvider,
      Provider<ListPartitioner> pProvider,
      Provider<ThreadPoolProvider> poolProvider) {
    return new AsyncQuizzesListDBGateway_Factory(gateProvider, pProvider, poolProvider);
  }
}
