/*
 * A quiz description that carries its questions. It is created either from description and quiz
 * ids, or from a quiz id with a url and video code.
 */
package com.fenrera.catdog.models;

public class Quiz extends QuizDescription {

    private Question[] questions;

    public Quiz(int quizDescriptionId, int quizId, Question[] questions) {
        this.id = quizDescriptionId;
        this.quizId = quizId;
        this.questions = questions;
    }

    public Quiz(int quizId, String url, String youtubeCode, Question[] questions) {
        this.quizId = quizId;
        this.url = url;
        this.youtubeCode = youtubeCode;
        this.questions = questions;
    }

    public Question[] getQuestions() {
        return questions;
    }

    /**
     * An answer of -1 marks an unanswered question, and one such question blocks finishing; an
     * empty question array returns true.
     */
    public boolean canBeFinished() {
        for (Question question : getQuestions()) {
            if (question.getUsersAnswer() == -1) {
                return false;
            }
        }
        return true;
    }
}
