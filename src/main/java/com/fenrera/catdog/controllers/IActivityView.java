package com.fenrera.catdog.controllers;

/**
 * Common interface used by activity and controller to receive error message that something went wrong
 *
 */
public interface IActivityView extends IErrorActivity {

    /**
     * This method is called by controllers
     */
    void onCompleted();

}
