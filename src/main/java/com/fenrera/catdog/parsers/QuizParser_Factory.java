/*
 * Supplies QuizParser objects for dependency injection: each get call asks both stored providers
 * for a value and passes the two to a new QuizParser.
 */
package com.fenrera.catdog.parsers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizParser_Factory implements Factory<QuizParser> {
  private final Provider<LessonPageParser> pageParserProvider;
  private final Provider<QuizAreaParser> areaParserProvider;

  public QuizParser_Factory(
      Provider<LessonPageParser> pageParserProvider,
      Provider<QuizAreaParser> areaParserProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later inside get.
    assert pageParserProvider != null;
    this.pageParserProvider = pageParserProvider;
    assert areaParserProvider != null;
    this.areaParserProvider = areaParserProvider;
  }

  @Override
  public QuizParser get() {
    return new QuizParser(pageParserProvider.get(), areaParserProvider.get());
  }

  public static Factory<QuizParser> create(
      Provider<LessonPageParser> pageParserProvider,
      Provider<QuizAreaParser> areaParserProvider) {
    return new QuizParser_Factory(pageParserProvider, areaParserProvider);
  }
}
