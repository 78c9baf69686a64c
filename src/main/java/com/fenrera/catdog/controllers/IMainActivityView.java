package com.fenrera.catdog.controllers;

/**
 * Common interface used by activity (MainActivity) and controller (QuizzesListController),
 * in particular displays text of the toast (which notifies about the state of the quizzes list)
 *
 */
public interface IMainActivityView extends IActivityView {

    void displayToast(int newQuizzesCount);

    /**
     * Receives the saving progress as a percentage, e.g. 5 of 10 saved gives 50.
     */
    void setLoadingProgress(int progress);

    void onContextMenuAvailable();
}
