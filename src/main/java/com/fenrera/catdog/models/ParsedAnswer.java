/*
 * Adds the answer the user gave to a correct answer; the inherited equals and hashCode ignore it.
 */
package com.fenrera.catdog.models;

public class ParsedAnswer extends CorrectAnswer {

    private int givenAnswer;

    public ParsedAnswer(int correct, int given, String exp) {
        super(correct, exp);
        this.givenAnswer = given;
    }

    public int getGivenAnswer() {
        return givenAnswer;
    }
}
