/*
 * Child graph for quiz results, under its own results scope, that exposes only the results
 * controller built from its module.
 */
package com.fenrera.catdog.components;

import com.fenrera.catdog.controllers.QuizResultsController;
import com.fenrera.catdog.modules.QuizResultsModule;
import com.fenrera.catdog.modules.QuizResultsScope;

import dagger.Subcomponent;

/**
 * Quiz results subcomponent
 *
 */
@QuizResultsScope
@Subcomponent(modules = QuizResultsModule.class)
public interface QuizResultsComponent {
    QuizResultsController provideQuizResultsController();
}
