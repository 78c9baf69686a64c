/*
 * Holds a list of quiz descriptions split into a first part and the rest, returned as two separate
 * arrays.
 */
package com.fenrera.catdog.models;

public class SplittedList {

    private QuizDescription[] first;
    private QuizDescription[] rest;

    public SplittedList(QuizDescription[] first, QuizDescription[] rest) {
        this.first = first;
        this.rest = rest;
    }

    public QuizDescription[] getFirstPart() {
        return first;
    }

    public QuizDescription[] getRestPart() {
        return rest;
    }
}
