/*
 * Sends a user's answers for a quiz to the server, turns the reply into the correct answer for
 * each question, saves those answers to the database and then hands them to the caller.
 * downloadQuizResults stores the caller's Handler and the given answers, then queues a POST
 * request. onCompleted builds correctAnswers and asks the gateway to save them through the
 * internal handler. The gateway's reply lands in handleMessage, which forwards correctAnswers to
 * parentHandler. The remaining public methods pass calls straight through to the gateway with the
 * caller's Handler.
 */
package com.fenrera.catdog.services;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenrera.catdog.dal.AsyncQuizDBGateway;
import com.fenrera.catdog.engvidquizzes.R;
import com.fenrera.catdog.models.CorrectAnswer;
import com.fenrera.catdog.models.ParsedAnswer;
import com.fenrera.catdog.models.QuizCorrectAnswers;
import com.fenrera.catdog.models.QuizGivenAnswers;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.parsers.ResultsParser;

import java.util.Map;

import javax.inject.Inject;

public class QuizResultsLoaderService implements INetworkTask, Handler.Callback {

    private VolleyQueue volleyQueue;
    private RequestsBuilder requestsBuilder;
    private QueueListenersProvider listenersProvider;
    private Context context;
    private ResultsParser parser;
    private AsyncQuizDBGateway dbGateway;
    private QuizGivenAnswers givenAnswers;
    private Handler parentHandler;
    /**
     * Package-private and rebuilt on each successful reply. handleMessage reads it after the
     * database save.
     */
    QuizCorrectAnswers correctAnswers;
    private Handler handler;

    @Inject
    public QuizResultsLoaderService(Context context,
                                    VolleyQueue volleyQueue,
                                    RequestsBuilder requestsBuilder,
                                    QueueListenersProvider listenersProvider,
                                    ResultsParser parser,
                                    AsyncQuizDBGateway dbGateway) {
        this.context = context;
        this.volleyQueue = volleyQueue;
        this.requestsBuilder = requestsBuilder;
        this.listenersProvider = listenersProvider;
        this.parser = parser;
        this.dbGateway = dbGateway;
        // Created in the constructor, so it uses the Looper of the thread that builds the service,
        // and that thread must have one.
        handler = new Handler(this);
    }

    public void getAnswersFromDB(Handler handler, int quizId) {
        dbGateway.getCorrectAnswers(handler, quizId);
    }

    public void downloadQuizResults(Handler h, int quizId, String url,
                                    QuizGivenAnswers qga) {
        parentHandler = h;
        givenAnswers = qga;
        volleyQueue.addToRequestQueue(
                requestsBuilder.postStringRequest(
                        context.getString(R.string.domainUrl) + url,
                        listenersProvider.getResponseListener(this),
                        listenersProvider.getErrorListener(this),
                        quizId,
                        qga
                )
        );
    }

    @Override
    public void onCompleted(String response) {
        Map<Integer, ParsedAnswer> answersMap = parser.parseQuizResults(response);
        correctAnswers = new QuizCorrectAnswers();
        // compute correct answers
        int[] questionIds = givenAnswers.getQuestionIds();
        for (int i = 0; i < questionIds.length; i++) {
            // The parsed map is looked up by question position (0, 1, 2 and so on), not by
            // question id, so every position must be present in it.
            ParsedAnswer parsedAnswer = answersMap.get(i);
            // The correct answer id is derived by offset: the given answer id is moved by the
            // distance between the parsed correct and given answers. Example: given id 42, parsed
            // given 2 and parsed correct 4 give 44. This holds only when a question's answer ids
            // run consecutively in the parser's order.
            int correctAnswerId = givenAnswers.getAnswerIds()[i]
                    + (parsedAnswer.getCorrectAnswer() - parsedAnswer.getGivenAnswer());
            CorrectAnswer correctAnswer = new CorrectAnswer(correctAnswerId,
                    parsedAnswer.getExplanation());
            correctAnswers.setCorrectAnswerForQuestionId(
                    questionIds[i], correctAnswer);
        }
        // The internal handler is passed instead of parentHandler, so the saved answers come back
        // through handleMessage before the caller is told.
        dbGateway.saveCorrectAnswers(handler, correctAnswers);
    }

    public void saveAttemptToDB(Handler handler, int quizId, int score) {
        dbGateway.saveAttemptToDB(handler, quizId, score);
    }

    @Override
    public void onError() {
        parentHandler.sendEmptyMessage(MessageCodes.NETWORK_FAILURE);
    }

    @Override
    public boolean handleMessage(Message message) {
        // The incoming message's content is ignored. Any message on the internal handler forwards
        // the current correctAnswers.
        Message msg = new Message();
        msg.obj = correctAnswers;
        parentHandler.sendMessage(msg);
        return true;
    }

    public void markAsSolved(Handler handler, int quizId) {
        dbGateway.markQuizAsSolved(handler, quizId);
    }
}
