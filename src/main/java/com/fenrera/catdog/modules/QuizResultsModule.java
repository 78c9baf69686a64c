/*
 * Binds a LessonPageParser, a QuizResultsAreaParser and a QuizResultsController under the
 * quiz-results scope. A component carrying that scope holds one instance of each. The controller
 * is constructed with the QuizResultsLoaderService supplied by the graph.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.controllers.QuizResultsController;
import com.fenrera.catdog.parsers.LessonPageParser;
import com.fenrera.catdog.parsers.QuizResultsAreaParser;
import com.fenrera.catdog.services.QuizResultsLoaderService;

import dagger.Module;
import dagger.Provides;

@Module
public class QuizResultsModule {
    @QuizResultsScope
    @Provides
    public LessonPageParser provideLessonPageParser() {
        return new LessonPageParser();
    }

    @QuizResultsScope
    @Provides
    public QuizResultsAreaParser provideQuizResultsAreaParser() {
        return new QuizResultsAreaParser();
    }

    @QuizResultsScope
    @Provides
    QuizResultsController provideQuizResultsController(
            QuizResultsLoaderService quizResultsLoaderService) {
        return new QuizResultsController(quizResultsLoaderService);
    }
}
