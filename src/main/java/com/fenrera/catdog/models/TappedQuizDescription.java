/*
 * Carries the ids and title of a quiz description the user tapped.
 */
package com.fenrera.catdog.models;

public class TappedQuizDescription {

    private int descriptionId;
    private int quizId;
    private String title;

    public TappedQuizDescription(int descriptionId, int quizId, String title) {
        // Ids of zero or below are stored as -1, so 0 and -5 both become -1.
        this.descriptionId = descriptionId <= 0 ? -1 : descriptionId;
        this.quizId = quizId;
        this.title = title;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getTitle() {
        return title;
    }
}
