/*
 * Supplies the QuizResultsAreaParser from QuizResultsModule.provideQuizResultsAreaParser. The
 * class stores only the module and calls it afresh on every get.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.parsers.QuizResultsAreaParser;

import dagger.internal.Factory;

public final class QuizResultsModule_ProvideQuizResultsAreaParserFactory implements Factory<QuizResultsAreaParser> {
  private final QuizResultsModule module;

  public QuizResultsModule_ProvideQuizResultsAreaParserFactory(QuizResultsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QuizResultsAreaParser get() {
    QuizResultsAreaParser result = module.provideQuizResultsAreaParser();
    // A null result is refused with a NullPointerException here instead of surfacing later while
    // results are parsed.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<QuizResultsAreaParser> create(QuizResultsModule module) {
    return new QuizResultsModule_ProvideQuizResultsAreaParserFactory(module);
  }
}
