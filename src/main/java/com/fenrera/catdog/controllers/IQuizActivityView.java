/*
 * Callback through which QuizController hands a loaded quiz over.
 */
package com.fenrera.catdog.controllers;

import com.fenrera.catdog.models.Quiz;

public interface IQuizActivityView {
    void onCompleted(Quiz quiz);
}
