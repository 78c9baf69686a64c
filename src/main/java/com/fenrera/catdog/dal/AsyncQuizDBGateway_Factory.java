/*
 * Dagger Factory that builds a new AsyncQuizDBGateway on every get() call, taking a QuizDBGateway
 * and a ThreadPoolProvider from its two providers at that moment.
 */
package com.fenrera.catdog.dal;

import com.fenrera.catdog.services.ThreadPoolProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AsyncQuizDBGateway_Factory implements Factory<AsyncQuizDBGateway> {
  private final Provider<QuizDBGateway> gatewayProvider;
  private final Provider<ThreadPoolProvider> providerProvider;

  public AsyncQuizDBGateway_Factory(
      Provider<QuizDBGateway> gatewayProvider, Provider<ThreadPoolProvider> providerProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null
    // provider fails later, when get() dereferences it.
    assert gatewayProvider != null;
    this.gatewayProvider = gatewayProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public AsyncQuizDBGateway get() {
    return new AsyncQuizDBGateway(gatewayProvider.get(), providerProvider.get());
  }

  public static Factory<AsyncQuizDBGateway> create(
      Provider<QuizDBGateway> gatewayProvider, Provider<ThreadPoolProvider> providerProvider) {
    return new AsyncQuizDBGateway_Factory(gatewayProvider, providerProvider);
  }
}
