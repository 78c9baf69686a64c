/*
 * Supplies a LessonPageParser through QuizResultsModule.provideLessonPageParser. It is a separate
 * binding from the LessonModule one, and each get calls this module again.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.parsers.LessonPageParser;

import dagger.internal.Factory;

public final class QuizResultsModule_ProvideLessonPageParserFactory implements Factory<LessonPageParser> {
  private final QuizResultsModule module;

  public QuizResultsModule_ProvideLessonPageParserFactory(QuizResultsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LessonPageParser get() {
    LessonPageParser result = module.provideLessonPageParser();
    // A null parser throws a NullPointerException here, so the results screen's parsing never
    // starts with null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LessonPageParser> create(QuizResultsModule module) {
    return new QuizResultsModule_ProvideLessonPageParserFactory(module);
  }
}
