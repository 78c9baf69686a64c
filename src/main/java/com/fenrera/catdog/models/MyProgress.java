/*
 * Holds how many quizzes the user has solved out of a total quiz count.
 */
package com.fenrera.catdog.models;

public class MyProgress {

    private int solved;
    private int quizzesCount;

    public MyProgress(int solved, int count) {
        this.solved = solved;
        this.quizzesCount = count;
    }

    public int getSolvedCount() {
        return solved;
    }

    public int getQuizzesCount() {
        return quizzesCount;
    }
}
