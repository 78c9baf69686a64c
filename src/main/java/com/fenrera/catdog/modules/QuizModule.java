/*
 * Binds two parsers and a QuizController under the quiz scope, so a component carrying that scope
 * reuses one instance of each. The controller is built over the injected AsyncQuizDBGateway.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.controllers.QuizController;
import com.fenrera.catdog.dal.AsyncQuizDBGateway;
import com.fenrera.catdog.parsers.LessonPageParser;
import com.fenrera.catdog.parsers.QuizAreaParser;

import dagger.Module;
import dagger.Provides;

@Module
public class QuizModule {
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
    QuizController provideQuizController(AsyncQuizDBGateway asyncQuizDBGateway) {
        return new QuizController(asyncQuizDBGateway);
    }
}
