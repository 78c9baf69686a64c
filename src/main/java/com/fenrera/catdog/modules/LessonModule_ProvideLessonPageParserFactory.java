/*
 * Supplies the LessonPageParser from LessonModule.provideLessonPageParser, calling the module on
 * every get and keeping no instance itself.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.parsers.LessonPageParser;

import dagger.internal.Factory;

public final class LessonModule_ProvideLessonPageParserFactory implements Factory<LessonPageParser> {
  private final LessonModule module;

  public LessonModule_ProvideLessonPageParserFactory(LessonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LessonPageParser get() {
    LessonPageParser result = module.provideLessonPageParser();
    // A null parser fails at once with a NullPointerException instead of when a lesson page is
    // parsed.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LessonPageParser> create(LessonModule module) {
    return new LessonModule_ProvideLessonPageParserFactory(module);
  }
}
