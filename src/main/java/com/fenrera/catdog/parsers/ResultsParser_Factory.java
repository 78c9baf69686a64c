/*
 * Supplies ResultsParser objects for dependency injection: each get call asks the page-parser and
 * results-area providers for a value and builds a new ResultsParser from them, so whether parsers
 * are shared depends on those providers.
 */
package com.fenrera.catdog.parsers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsParser_Factory implements Factory<ResultsParser> {
  private final Provider<LessonPageParser> pageParserProvider;
  private final Provider<QuizResultsAreaParser> resultsAreaParserProvider;

  public ResultsParser_Factory(
      Provider<LessonPageParser> pageParserProvider,
      Provider<QuizResultsAreaParser> resultsAreaParserProvider) {
    assert pageParserProvider != null;
    this.pageParserProvider = pageParserProvider;
    assert resultsAreaParserProvider != null;
    this.resultsAreaParserProvider = resultsAreaParserProvider;
  }

  @Override
  public ResultsParser get() {
    return new ResultsParser(pageParserProvider.get(), resultsAreaParserProvider.get());
  }

  /**
   * Static entry point matching the constructor, returning the factory typed as its Factory
   * interface.
   */
  public static Factory<ResultsParser> create(
      Provider<LessonPageParser> pageParserProvider,
      Provider<QuizResultsAreaParser> resultsAreaParserProvider) {
    return new ResultsParser_Factory(pageParserProvider, resultsAreaParserProvider);
  }
}
