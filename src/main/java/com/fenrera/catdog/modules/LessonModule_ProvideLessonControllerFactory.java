/*
 * Builds a LessonController on demand. It first pulls a LessonLoaderFacade from its provider and
 * then passes it to LessonModule's provider method. The static create method is the entry point
 * for obtaining the factory. get caches nothing and runs the whole build again on each call.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.controllers.LessonController;
import com.fenrera.catdog.services.LessonLoaderFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonModule_ProvideLessonControllerFactory implements Factory<LessonController> {
  private final LessonModule module;
  private final Provider<LessonLoaderFacade> lessonLoaderFacadeProvider;

  public LessonModule_ProvideLessonControllerFactory(LessonModule module, Provider<LessonLoaderFacade> lessonLoaderFacadeProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null is stored as is.
    assert module != null;
    this.module = module;
    assert lessonLoaderFacadeProvider != null;
    this.lessonLoaderFacadeProvider = lessonLoaderFacadeProvider;
  }

  @Override
  public LessonController get() {    
    LessonController result = module.provideLessonController(lessonLoaderFacadeProvider.get());
    // The provider method is not marked @Nullable, so a null result is rejected here rather than
    // handed to the caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LessonController> create(LessonModule module, Provider<LessonLoaderFacade> lessonLoaderFacadeProvider) {  
    return new LessonModule_ProvideLessonControllerFactory(module, lessonLoaderFacadeProvider);
  }
}
