/*
 * Collects correct answers keyed by question id, together with the user's highest score and a flag
 * telling whether any answer was actually supplied.
 */
package com.fenrera.catdog.models;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QuizCorrectAnswers {

    private boolean answersAvailable = false;
    private int highestScore;
    private Map<Integer, CorrectAnswer> map;

    public QuizCorrectAnswers() {
        this.highestScore = 0;
        map = new HashMap<>();
    }

    public CorrectAnswer getCorrectAnswerByQuestionId(int questionId) {
        return map.get(questionId);
    }

    /**
     * The flag turns true on the first non-null answer and is never reset. A null answer is still
     * stored, so its id appears in getQuestionIds.
     */
    public void setCorrectAnswerForQuestionId(int questionId, CorrectAnswer answer) {
        if (answer != null) {
            this.answersAvailable = true;
        }
        map.put(questionId, answer);
    }

    public Set<Integer> getQuestionIds() {
        // This is the map's live key view, so later puts show up in it.
        return map.keySet();
    }

    public boolean answersAvailable() {
        return answersAvailable;
    }

    public int getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(int score) {
        this.highestScore = score;
    }
}
