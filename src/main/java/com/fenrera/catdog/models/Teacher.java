/*
 * Holds a teacher's id, name and gravatar string; the id is the value that
 * QuizDescription.getTeacherId reports.
 */
package com.fenrera.catdog.models;

public class Teacher {

    private int id;
    private String name;
    private String gravatar;

    public Teacher(int id, String name, String gravatar) {
        this.id = id;
        this.name = name;
        this.gravatar = gravatar;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGravatar() {
        return gravatar;
    }
}
