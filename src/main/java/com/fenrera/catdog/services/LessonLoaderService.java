/*
 * Downloads a quiz as text, parses it and hands it to the database gateway for saving.
 * downloadQuiz records the caller's Handler and the quiz description id, then queues a GET string
 * request. QueueListenersProvider routes the reply to onCompleted or onError, and both read those
 * two fields. Because the fields are overwritten on each call, one instance serves one download at
 * a time.
 */
package com.fenrera.catdog.services;

import android.content.Context;
import android.os.Handler;

import com.fenrera.catdog.dal.AsyncQuizDBGateway;
import com.fenrera.catdog.engvidquizzes.R;
import com.fenrera.catdog.models.Quiz;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.parsers.QuizParser;

import javax.inject.Inject;

public class LessonLoaderService implements INetworkTask {

    private Context context;
    /**
     * Set by downloadQuiz, and onCompleted and onError depend on it being set first.
     */
    private Handler parentHandler;
    private int quizDescriptionId;
    private VolleyQueue volleyQueue;
    private RequestsBuilder requestsBuilder;
    private QueueListenersProvider listenersProvider;
    private QuizParser parser;
    private AsyncQuizDBGateway dbGateway;

    @Inject
    public LessonLoaderService(Context context, VolleyQueue volleyQueue,
                               RequestsBuilder requestBuilder,
                               QueueListenersProvider listenersProvider,
                               QuizParser parser,
                               AsyncQuizDBGateway gateway) {
        this.context = context;
        this.volleyQueue = volleyQueue;
        this.requestsBuilder = requestBuilder;
        this.listenersProvider = listenersProvider;
        this.parser = parser;
        this.dbGateway = gateway;
    }

    public void downloadQuiz(Handler h, int quizDescriptionId, String url) {
        this.parentHandler = h;
        this.quizDescriptionId = quizDescriptionId;
        volleyQueue.addToRequestQueue(
                requestsBuilder.getStringRequest(
                        context.getString(R.string.domainUrl) + url,
                        listenersProvider.getResponseListener(this),
                        listenersProvider.getErrorListener(this)
                )
        );
    }

    @Override
    public void onCompleted(String response) {
        // Parsing uses the description id stored by downloadQuiz, not anything taken from the
        // response.
        Quiz quiz = parser.parseQuiz(response, quizDescriptionId);
        // The caller's Handler goes to the gateway, which reports the save result; this class
        // sends nothing itself on success.
        dbGateway.saveQuizToDBAsync(parentHandler, quiz);
    }

    @Override
    public void onError() {
        // The caller receives only NETWORK_FAILURE, and the error details are not passed on.
        parentHandler.sendEmptyMessage(MessageCodes.NETWORK_FAILURE);
    }
}
