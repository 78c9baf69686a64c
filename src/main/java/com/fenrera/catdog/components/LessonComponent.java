/*
 * Child graph for lessons, marked with the quiz scope, that exposes only the lesson controller
 * built from its lesson module.
 */
package com.fenrera.catdog.components;

import com.fenrera.catdog.controllers.LessonController;
import com.fenrera.catdog.modules.LessonModule;
import com.fenrera.catdog.modules.QuizScope;

import dagger.Subcomponent;

/**
 * Lesson subcomponent
 *
 */
@QuizScope
@Subcomponent(modules = LessonModule.class)
public interface LessonComponent {
    LessonController provideLessonController();
}
