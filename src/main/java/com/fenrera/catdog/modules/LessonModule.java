/*
 * Binds two parsers and a LessonController under the quiz scope, so a component carrying that
 * scope keeps one instance of each. The controller is built around the LessonLoaderFacade the
 * graph supplies.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.controllers.LessonController;
import com.fenrera.catdog.parsers.LessonPageParser;
import com.fenrera.catdog.parsers.QuizAreaParser;
import com.fenrera.catdog.services.LessonLoaderFacade;

import dagger.Module;
import dagger.Provides;

@Module
public class LessonModule {
    @QuizScope
    @Provides
    public QuizAreaParser provideQuizAreaParser() {
        return new QuizAreaParser();
    }

    @QuizScope
    @Provides
    public LessonPageParser provideLessonPageParser() {
        return new LessonPageParser();
    }

    @QuizScope
    @Provides
    LessonController provideLessonController(LessonLoaderFacade lessonLoaderFacade) {
        return new LessonController(lessonLoaderFacade);
    }
}
