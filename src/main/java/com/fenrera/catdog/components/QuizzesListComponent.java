/*
 * Child graph for the quizzes list, under its own list scope, that exposes only the list
 * controller built from its module.
 */
package com.fenrera.catdog.components;

import com.fenrera.catdog.controllers.QuizzesListController;
import com.fenrera.catdog.modules.QuizzesListModule;
import com.fenrera.catdog.modules.QuizzesListScope;

import dagger.Subcomponent;

/**
 * Quizzes list subcomponent
 *
 */
@QuizzesListScope
@Subcomponent(modules = QuizzesListModule.class)
public interface QuizzesListComponent {
    QuizzesListController provideQuizzesListController();
}
