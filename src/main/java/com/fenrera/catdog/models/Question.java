package com.fenrera.catdog.models;

/**
 * A quiz question with its answer options. The user's answer and the correct answer are answer
 * ids, -1 while none is chosen or known.
 */
public class Question {

    private int id;
    private String content;
    private Answer[] answers;
    private int usersAnswer = -1;
    private int correctAnswer = -1;
    private String explanation;

    public Question(int id, String content, Answer[] answers) {
        this.id = id;
        this.content = content;
        this.answers = answers;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public Answer[] getAnswers() {
        return answers;
    }

    public int getUsersAnswer() {
        return usersAnswer;
    }

    public void setAnswer(int answerId) {
        usersAnswer = answerId;
    }

    public int getCorrectAnswerId() {
        return correctAnswer;
    }

    public void setCorrectAnswer(int answerId) {
        correctAnswer = answerId;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }
}
