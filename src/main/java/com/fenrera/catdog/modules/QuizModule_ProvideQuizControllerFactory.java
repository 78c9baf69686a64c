/*
 * Builds a QuizController on demand. It takes an AsyncQuizDBGateway from the stored provider and
 * passes it to QuizModule's provider method. create returns a new factory. get builds a new
 * controller on every call, with no caching of its own.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.controllers.QuizController;
import com.fenrera.catdog.dal.AsyncQuizDBGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizModule_ProvideQuizControllerFactory implements Factory<QuizController> {
  private final QuizModule module;
  private final Provider<AsyncQuizDBGateway> gatewayProvider;

  public QuizModule_ProvideQuizControllerFactory(QuizModule module, Provider<AsyncQuizDBGateway> gatewayProvider) {  
    assert module != null;
    this.module = module;
    assert gatewayProvider != null;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public QuizController get() {    
    QuizController result = module.provideQuizController(gatewayProvider.get());
    // A provider method without @Nullable may not return null, so a null result fails at once.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<QuizController> create(QuizModule module, Provider<AsyncQuizDBGateway> gatewayProvider) {  
    return new QuizModule_ProvideQuizControllerFactory(module, gatewayProvider);
  }
}
