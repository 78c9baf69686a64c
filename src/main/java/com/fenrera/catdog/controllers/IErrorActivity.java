package com.fenrera.catdog.controllers;

/**
 * Lets a controller report a failed load to its attached view.
 */
public interface IErrorActivity {

    /**
     * This method is called by controllers
     */
    void onError();
}
