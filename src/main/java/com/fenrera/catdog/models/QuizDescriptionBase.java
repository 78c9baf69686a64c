/*
 * Shared state of quiz descriptions and lessons: ids, url, video code, title, difficulty,
 * description and teacher. The fields are protected so that subclass constructors can assign them
 * directly when no matching base constructor exists. Id, quiz id, difficulty and teacher have
 * getters but no setters here, so only construction or subclass code sets them.
 */
package com.fenrera.catdog.models;

public abstract class QuizDescriptionBase {

    protected int id;
    protected int quizId;
    protected String url;
    protected String youtubeCode;
    protected String title;
    protected int difficulty;
    protected String description;
    protected Teacher teacher;

    public QuizDescriptionBase() {

    }

    /**
     * Sets only the ids, url and title; the other fields keep the Java defaults of 0 or null until
     * something assigns them.
     */
    public QuizDescriptionBase(int descriptionId, int quizId, String url, String title) {
        this.quizId = quizId;
        this.id = descriptionId;
        this.url = url;
        this.title = title;
    }

    /**
     * Chains to the four-argument constructor, then adds the video code and difficulty.
     */
    public QuizDescriptionBase(int id, int quizId, String url, String title, String youtubeCode, int difficulty) {
        this(id, quizId, url, title);
        this.youtubeCode = youtubeCode;
        this.difficulty = difficulty;
    }

    public int getId() {
        return id;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getYoutubeCode() {
        return youtubeCode;
    }

    public void setYoutubeCode(String code) {
        youtubeCode = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
