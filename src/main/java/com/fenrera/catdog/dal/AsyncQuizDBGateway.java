/*
 * Runs each QuizDBGateway call on a ThreadPoolProvider worker and reports back through the
 * caller's Handler, so database work stays off the thread that owns that Handler. Saves and
 * updates send a Message whose what is a MessageCodes constant. Lookups send a Message carrying
 * the result in obj, with what left at its default of zero, so the receiver tells replies apart by
 * the object's type or by which Handler it passed. Nothing here orders the tasks; a caller that
 * needs an order waits for each reply before making the next call.
 */
package com.fenrera.catdog.dal;

import android.os.Handler;
import android.os.Message;

import com.fenrera.catdog.models.Lesson;
import com.fenrera.catdog.models.Quiz;
import com.fenrera.catdog.models.QuizCorrectAnswers;
import com.fenrera.catdog.services.MessageCodes;
import com.fenrera.catdog.services.ThreadPoolProvider;

import javax.inject.Inject;

public class AsyncQuizDBGateway {
    private QuizDBGateway gateway;
    private ThreadPoolProvider threadPoolProvider;

    @Inject
    public AsyncQuizDBGateway(QuizDBGateway gateway, ThreadPoolProvider provider) {
        this.gateway = gateway;
        threadPoolProvider = provider;
    }

    public void saveQuizToDBAsync(final Handler h, final Quiz quiz) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                gateway.saveQuiz(quiz);
                // The Message is built only after saveQuiz returns, so the reply means the write
                // has finished; arg1 carries the quiz id read from quiz at that point.
                final Message msg = new Message();
                msg.what = MessageCodes.QUIZ_SAVED_TO_DB;
                msg.arg1 = quiz.getId();
                h.sendMessage(msg);
            }
        });
    }

    public void getLessonByQuizId(final Handler h, final int quizDescriptionId) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                Lesson lesson = gateway.getLessonByQuizId(quizDescriptionId);
                sendMessage(h, lesson);
            }
        });
    }

    public void getQuizById(final Handler h, final int quizId) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                final Quiz quiz = gateway.getQuizById(quizId);
                sendMessage(h, quiz);
            }
        });
    }

    public void getCorrectAnswers(final Handler h, final int quizId) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                final QuizCorrectAnswers answers = gateway.getQuizCorrectAnswers(quizId);
                sendMessage(h, answers);
            }
        });
    }

    public void saveCorrectAnswers(final Handler h, final QuizCorrectAnswers correctAnswers) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                gateway.saveCorrectAnswers(correctAnswers);
                h.sendEmptyMessage(MessageCodes.CORRECT_ANSWERS_SAVED);
            }
        });
    }

    public void markQuizAsSolved(final Handler handler, final int quizId) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                gateway.markQuizAsSolved(quizId);
                handler.sendEmptyMessage(MessageCodes.QUIZ_MARKED_AS_SOLVED);
            }
        });
    }

    public void saveAttemptToDB(final Handler handler, final int quizId, final int score) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                gateway.saveAttemptToDB(quizId, score);
                handler.sendEmptyMessage(MessageCodes.ATTEMPT_SAVED_TO_DB);
            }
        });
    }

    /**
     * The three lookups share this: obj holds the gateway's result as returned, what stays zero,
     * and the Handler delivers the Message on its own thread.
     */
    private void sendMessage(Handler h, Object result) {
        Message message = new Message();
        message.obj = result;
        h.sendMessage(message);
    }
}
