/*
 * Callbacks through which QuizResultsController reports the score, failures and status changes.
 */
package com.fenrera.catdog.controllers;

public interface IResultsActivityView {

    void onCompleted(int correctAnswers, boolean anyExplanations);
    void onError();
    void quizStatusChanged();
}
