package com.fenrera.catdog.models;

/**
 * One answer option of a question: its id on the site and its text.
 */
public class Answer {

    private int id;
    private String text;

    public Answer(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
