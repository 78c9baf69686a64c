/*
 * Supplies the QuizAreaParser from LessonModule.provideQuizAreaParser, calling the module on every
 * get and keeping no instance itself.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.parsers.QuizAreaParser;

import dagger.internal.Factory;

public final class LessonModule_ProvideQuizAreaParserFactory implements Factory<QuizAreaParser> {
  private final LessonModule module;

  public LessonModule_ProvideQuizAreaParserFactory(LessonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QuizAreaParser get() {
    QuizAreaParser result = module.provideQuizAreaParser();
    // A null parser fails here with a NullPointerException, not later when a quiz area is parsed.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<QuizAreaParser> create(LessonModule module) {
    return new LessonModule_ProvideQuizAreaParserFactory(module);
  }
}
