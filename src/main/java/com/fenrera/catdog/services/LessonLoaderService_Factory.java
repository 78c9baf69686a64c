/*
 * Dagger Factory that builds LessonLoaderService objects from six Providers: context, Volley
 * queue, request builder, string listener provider, quiz parser and database gateway. The
 * constructor and create both only store the Providers. get() pulls one value from each Provider
 * and passes them to the service constructor, which takes the same six in the same order. Each
 * get() returns a new service, which matters because that service keeps per-download state in its
 * fields.
 */
package com.fenrera.catdog.services;

import android.content.Context;

import com.fenrera.catdog.dal.AsyncQuizDBGateway;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.parsers.QuizParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonLoaderService_Factory implements Factory<LessonLoaderService> {
  private final Provider<Context> contextProvider;

  private final Provider<VolleyQueue> volleyQueueProvider;

  private final Provider<RequestsBuilder> requestsBuilderProvider;

  private final Provider<QueueListenersProvider> listenersProvider;

  private final Provider<QuizParser> parserProvider;

  private final Provider<AsyncQuizDBGateway> gatewayProvider;

  public LessonLoaderService_Factory(
      Provider<Context> contextProvider,
      Provider<VolleyQueue> volleyQueueProvider,
      Provider<RequestsBuilder> requestsBuilderProvider,
      Provider<QueueListenersProvider> listenersProvider,
      Provider<QuizParser> parserProvider,
      Provider<AsyncQuizDBGateway> gatewayProvider) {
    // These null checks run only with assertions enabled. Without them, a missing Provider
    // surfaces as a NullPointerException in get().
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
  public LessonLoaderService get() {
    return new LessonLoaderService(
        contextProvider.get(),
        volleyQueueProvider.get(),
        requestsBuilderProvider.get(),
        listenersProvider.get(),
        parserProvider.get(),
        gatewayProvider.get());
  }

  /**
   * Convenience method that returns a new factory exactly as the constructor would.
   */
  public static Factory<LessonLoaderService> create(
      Provider<Context> contextProvider,
      Provider<VolleyQueue> volleyQueueProvider,
      Provider<RequestsBuilder> requestsBuilderProvider,
      Provider<QueueListenersProvider> listenersProvider,
      Provider<QuizParser> parserProvider,
      Provider<AsyncQuizDBGateway> gatewayProvider) {
    return new LessonLoaderService_Factory(
        contextProvider,
        volleyQueueProvider,
        requestsBuilderProvider,
        listenersProvider,
        parserProvider,
        gatewayProvider);
  }
}
