/*
 * Dagger Factory that builds QuizResultsLoaderService objects from six Providers: context, Volley
 * queue, request builder, string listener provider, results parser and database gateway. The
 * constructor and create only store the Providers, and each get() asks every Provider for a value
 * and constructs a new service. Because the service creates its Handler in its own constructor,
 * get() must be called on a thread that has a Looper. Each instance holds its own per-request
 * state.
 */
package com.fenrera.catdog.services;

import android.content.Context;

import com.fenrera.catdog.dal.AsyncQuizDBGateway;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.parsers.ResultsParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizResultsLoaderService_Factory implements Factory<QuizResultsLoaderService> {
  private final Provider<Context> contextProvider;

  private final Provider<VolleyQueue> volleyQueueProvider;

  private final Provider<RequestsBuilder> requestsBuilderProvider;

  private final Provider<QueueListenersProvider> listenersProvider;

  private final Provider<ResultsParser> parserProvider;

  private final Provider<AsyncQuizDBGateway> gatewayProvider;

  public QuizResultsLoaderService_Factory(
      Provider<Context> contextProvider,
      Provider<VolleyQueue> volleyQueueProvider,
      Provider<RequestsBuilder> requestsBuilderProvider,
      Provider<QueueListenersProvider> listenersProvider,
      Provider<ResultsParser> parserProvider,
      Provider<AsyncQuizDBGateway> gatewayProvider) {
    // These checks are enforced only when assertions are enabled at run time.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert volleyQueueProvider != null;
    this.volleyQueueProvider = volleyQueueProvider;
    assert requestsBuilderProvider != null;
    this.requestsBuilderProvider = requestsBuilderProvider;
    assert listenersProvider != null;
    this.listenersProvider = listenersProvider;
    assert parserProvider != null;
    this.parserProvider = parserProvider;
    assert gatewayProvider != null;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public QuizResultsLoaderService get() {
    return new QuizResultsLoaderService(
        contextProvider.get(),
        volleyQueueProvider.get(),
        requestsBuilderProvider.get(),
        listenersProvider.get(),
        parserProvider.get(),
        gatewayProvider.get());
  }

  /**
   * Returns the same object the constructor would, typed as Factory.
   */
  public static Factory<QuizResultsLoaderService> create(
      Provider<Context> contextProvider,
      Provider<VolleyQueue> volleyQueueProvider,
      Provider<RequestsBuilder> requestsBuilderProvider,
      Provider<QueueListenersProvider> listenersProvider,
      Provider<ResultsParser> parserProvider,
      Provider<AsyncQuizDBGateway> gatewayProvider) {
    return new QuizResultsLoaderService_Factory(
        contextProvider,
        volleyQueueProvider,
        requestsBuilderProvider,
        listenersProvider,
        parserProvider,
        gatewayProvider);
  }
}
