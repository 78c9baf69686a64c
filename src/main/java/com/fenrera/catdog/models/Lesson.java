/*
 * A quiz description with free-text description, topic names as strings and a question count. It
 * is built either from its ids alone or from a full set of fields that are partly passed up to
 * QuizDescriptionBase.
 */
package com.fenrera.catdog.models;

public class Lesson extends QuizDescriptionBase {

    private String[] topicNames;
    private int questionCount;

    public Lesson(int quizDescriptionId, int quizId) {
        this.id = quizDescriptionId;
        this.quizId = quizId;
    }

    /**
     * Fields that the six-argument base constructor does not take are assigned here, after it has
     * run.
     */
    public Lesson(int descriptionId, int quizId, String url, String title, String description, String youtubeCode, int difficulty, int questionCount, Teacher teacher, String[] topics) {
        super(descriptionId, quizId, url, title, youtubeCode, difficulty);
        this.description = description;
        this.difficulty = difficulty;
        this.teacher = teacher;
        this.topicNames = topics;
        this.questionCount = questionCount;
    }

    public int getQuestionsCount() {
        return questionCount;
    }

    public String[] getTopicNames() {
        return topicNames;
    }
}
