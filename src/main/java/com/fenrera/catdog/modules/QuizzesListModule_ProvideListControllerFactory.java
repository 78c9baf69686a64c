/*
 * Builds a QuizzesListController on demand from five providers. These supply a Context, a
 * VolleyQueue, a QueueListenersProvider, a RequestsBuilder and an AsyncQuizzesListDBGateway. get
 * pulls one value from each provider and hands them to QuizzesListModule's provider method. It
 * then returns the result after a null check. create is a static shortcut to the constructor, and
 * get repeats the full build on each call.
 */
package com.fenrera.catdog.modules;

import android.content.Context;

import com.fenrera.catdog.controllers.QuizzesListController;
import com.fenrera.catdog.dal.AsyncQuizzesListDBGateway;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.services.QueueListenersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizzesListModule_ProvideListControllerFactory implements Factory<QuizzesListController> {
  private final QuizzesListModule module;
  private final Provider<Context> contextProvider;
  private final Provider<VolleyQueue> volleyQueueProvider;
  private final Provider<QueueListenersProvider> queueListenersProvider;
  private final Provider<RequestsBuilder> requestsBuilderProvider;
  private final Provider<AsyncQuizzesListDBGateway> gatewayProvider;

  /**
   * Parameters must be passed in this order, matching the fields. Each is checked with assert,
   * which only runs when assertions are enabled.
   */
  public QuizzesListModule_ProvideListControllerFactory(QuizzesListModule module, Provider<Context> contextProvider, Provider<VolleyQueue> volleyQueueProvider, Provider<QueueListenersProvider> queueListenersProvider, Provider<RequestsBuilder> requestsBuilderProvider, Provider<AsyncQuizzesListDBGateway> gatewayProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert volleyQueueProvider != null;
    this.volleyQueueProvider = volleyQueueProvider;
    assert queueListenersProvider != null;
    this.queueListenersProvider = queueListenersProvider;
    assert requestsBuilderProvider != null;
    this.requestsBuilderProvider = requestsBuilderProvider;
    assert gatewayProvider != null;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public QuizzesListController get() {    
    // Arguments are fetched in the same order as provideListController's parameters. Each
    // provider's get may itself build or reuse an object, depending on that binding's scope.
    QuizzesListController result = module.provideListController(contextProvider.get(), volleyQueueProvider.get(), queueListenersProvider.get(), requestsBuilderProvider.get(), gatewayProvider.get());
    // The provider method is not @Nullable, so a null result raises an exception instead of
    // reaching the caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<QuizzesListController> create(QuizzesListModule module, Provider<Context> contextProvider, Provider<VolleyQueue> volleyQueueProvider, Provider<QueueListenersProvider> queueListenersProvider, Provider<RequestsBuilder> requestsBuilderProvider, Provider<AsyncQuizzesListDBGateway> gatewayProvider) {  
    return new QuizzesListModule_ProvideListControllerFactory(module, contextProvider, volleyQueueProvider, queueListenersProvider, requestsBuilderProvider, gatewayProvider);
  }
}
