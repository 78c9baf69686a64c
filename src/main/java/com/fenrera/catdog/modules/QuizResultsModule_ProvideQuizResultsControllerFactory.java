/*
 * Builds a QuizResultsController when asked. get pulls a QuizResultsLoaderService from its
 * provider and passes it to QuizResultsModule's provider method. It then checks the result and
 * returns it. create is the static way to obtain the factory. Nothing is cached, so each get call
 * builds anew.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.controllers.QuizResultsController;
import com.fenrera.catdog.services.QuizResultsLoaderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizResultsModule_ProvideQuizResultsControllerFactory implements Factory<QuizResultsController> {
  private final QuizResultsModule module;
  private final Provider<QuizResultsLoaderService> loaderServiceProvider;

  public QuizResultsModule_ProvideQuizResultsControllerFactory(QuizResultsModule module, Provider<QuizResultsLoaderService> loaderServiceProvider) {  
    // These assertions only fire when assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert loaderServiceProvider != null;
    this.loaderServiceProvider = loaderServiceProvider;
  }

  @Override
  public QuizResultsController get() {    
    QuizResultsController result = module.provideQuizResultsController(loaderServiceProvider.get());
    // The provider method lacks @Nullable, so returning null is treated as an error here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<QuizResultsController> create(QuizResultsModule module, Provider<QuizResultsLoaderService> loaderServiceProvider) {  
    return new QuizResultsModule_ProvideQuizResultsControllerFactory(module, loaderServiceProvider);
  }
}
