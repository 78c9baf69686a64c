/*
 * Loads one quiz from the database through AsyncQuizDBGateway and hands it to an attached
 * IQuizActivityView. The gateway replies to a Handler wrapping this controller; handleMessage
 * stores the quiz, marks the task Finished and notifies the view. The stored quiz lets setActivity
 * redeliver it to a view attached later.
 */
package com.fenrera.catdog.controllers;

import android.os.Handler;
import android.os.Message;

import com.fenrera.catdog.dal.AsyncQuizDBGateway;
import com.fenrera.catdog.models.Quiz;
import com.fenrera.catdog.models.TaskStatus;

public class QuizController implements Handler.Callback {
    private AsyncQuizDBGateway gateway;
    private TaskStatus status = TaskStatus.Pending;
    private IQuizActivityView activity;
    private Quiz quiz = null;

    public QuizController(AsyncQuizDBGateway gw) {
        gateway = gw;
    }

    /**
     *
     * @param quizId - ID of the quiz which will be loaded from the database
     */
    public void getQuizById(int quizId) {
        // Once a quiz is held, this call does nothing; reloadQuizById forces a fresh read.
        if (quiz == null)
            reloadQuizById(quizId);
    }

    public void reloadQuizById(int quizId) {
        status = TaskStatus.Started;
        gateway.getQuizById(new Handler(this), quizId);
    }

    public TaskStatus getStatus() {
        return status;
    }

    /**
     *
     * @param acceptor - activity which accepts the loaded quiz
     */
    public void setActivity(IQuizActivityView acceptor) {
        this.activity = acceptor;

        if (activity != null) {
            // Redelivery needs both Finished and a stored quiz, so a null reply is not passed on
            // here.
            if (status == TaskStatus.Finished && quiz != null) {
                notifyTheActivity(quiz);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply is treated as the loaded quiz, whatever its code.
        status = TaskStatus.Finished;
        quiz =  (Quiz)msg.obj;
        notifyTheActivity(quiz);
        return true;
    }

    private void notifyTheActivity(Quiz quiz) {
        if (activity != null) {
            activity.onCompleted(quiz);
        }
    }
}
