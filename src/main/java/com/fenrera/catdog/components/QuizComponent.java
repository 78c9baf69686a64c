/*
 * Child graph for quizzes, under the quiz scope, that exposes only the quiz controller built from
 * its quiz module.
 */
package com.fenrera.catdog.components;

import com.fenrera.catdog.controllers.QuizController;
import com.fenrera.catdog.modules.QuizModule;
import com.fenrera.catdog.modules.QuizScope;

import dagger.Subcomponent;

/**
 * Quiz subcomponent
 *
 */
@QuizScope
@Subcomponent(modules = QuizModule.class)
public interface QuizComponent {
    QuizController provideQuizController();
}
