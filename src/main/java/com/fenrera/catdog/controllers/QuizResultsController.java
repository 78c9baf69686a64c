package com.fenrera.catdog.controllers;

import android.os.Handler;
import android.os.Message;

import com.fenrera.catdog.models.CorrectAnswer;
import com.fenrera.catdog.models.QuizCorrectAnswers;
import com.fenrera.catdog.models.QuizGivenAnswers;
import com.fenrera.catdog.models.TaskStatus;
import com.fenrera.catdog.services.MessageCodes;
import com.fenrera.catdog.services.QuizResultsLoaderService;

/**
 * Scores a finished quiz in stages: read stored answers, download them if absent, count matches,
 * save a new best score, then notify the view.
 */
public class QuizResultsController  implements Handler.Callback {
    private TaskStatus status = TaskStatus.Pending;
    private QuizResultsLoaderService loader;
    private IResultsActivityView activity;
    private int quizId;
    private String url;
    private QuizGivenAnswers givenAnswers;
    private int result;
    private boolean anyExplanations;
    private Handler handler;

    public QuizResultsController(QuizResultsLoaderService loaderService) {
        loader = loaderService;
        handler = new Handler(this);
    }

    public void getCorrectAnswers(int quiz, String answersUrl, QuizGivenAnswers answers, boolean skipDatabase) {
        // Only the first call stores the arguments; calls while Started or Finished are ignored.
        if (status == TaskStatus.Pending) {
            status = TaskStatus.Started;
            quizId = quiz;
            givenAnswers = answers;
            url = answersUrl;

            if (!skipDatabase)
                loader.getAnswersFromDB(handler, quiz);
            else
                downloadResults();
        }

        // After an error the download is resent with the arguments stored by the first call; the
        // new arguments are ignored.
        if (status == TaskStatus.Error) //if the previous request failed we should resend it
            downloadResults();
    }

    public void downloadResults() {
        loader.downloadQuizResults(handler, quizId, url, givenAnswers);
    }

    public void setActivity(IResultsActivityView acceptor) {
        this.activity = acceptor;

        if (activity != null) {
            // Replays the last outcome to a newly attached view.
            if (status == TaskStatus.Finished)
                activity.onCompleted(result, anyExplanations);

            if (status == TaskStatus.Error)
                activity.onError();
        }
    }

    /**
     * handles the messages of the loader:
     *  1)error - update the status and call onError of the activity
     *  2)quiz marked as solved - notify the activity
     *  3)attempt saved - the user's results are ready
     *  4)QuizCorrectAnswers - download them if missing, otherwise calculate the results
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MessageCodes.NETWORK_FAILURE) {
            status = TaskStatus.Error;

            if (activity != null)
                activity.onError();
        }
        else if (msg.what == MessageCodes.QUIZ_MARKED_AS_SOLVED) {
            if (activity != null)
                activity.quizStatusChanged();
        }
        else if (msg.what == MessageCodes.ATTEMPT_SAVED_TO_DB) {

            //intermediate step - the attempt was saved
            //stage 3
            status = TaskStatus.Finished;

            if (activity != null)
                activity.onCompleted(result, anyExplanations);
        }
        else {
            // Any other code is taken as correct answers, so msg.obj must be a QuizCorrectAnswers.
            final QuizCorrectAnswers answers = (QuizCorrectAnswers) msg.obj;

            if (!answers.answersAvailable())
                downloadResults(); //if there were no stored answers => download them
            else {
                result = calcCorrectAnswersCount(answers);
                anyExplanations = anyExplanations(answers);

                // Only a new best score is saved; the view is then notified when the save reply
                // (ATTEMPT_SAVED_TO_DB) arrives.
                if (result > answers.getHighestScore())
                    loader.saveAttemptToDB(handler, quizId, result);
                else
                    //nothing to be updated =>the highest score is better or equal to the current one
                    //stage 3
                {
                    status = TaskStatus.Finished;

                    if (activity != null)
                        activity.onCompleted(result, anyExplanations);
                }
            }
        }

        return true;
    }

    public void markAsSolved(int quizId) {
        loader.markAsSolved(handler, quizId);
    }

    private int calcCorrectAnswersCount(QuizCorrectAnswers answersFromDB) {
        int result = 0;
        // The two arrays are parallel: answers[i] was given for questionIds[i]. E.g. 3 matches out
        // of 5 gives 3.
        final int[] questionIds = givenAnswers.getQuestionIds();
        final int[] answers = givenAnswers.getAnswerIds();

        for (int i=0; i< questionIds.length;i++) {
            // Every given question needs a stored correct answer, otherwise this call returns
            // nothing usable and the dereference fails.
            final CorrectAnswer correctAnswer = answersFromDB.getCorrectAnswerByQuestionId(questionIds[i]);

            if (correctAnswer.getCorrectAnswer() == answers[i])
                ++result;
        }

        return result;
    }

    private boolean anyExplanations(QuizCorrectAnswers answersFromDB) {
        boolean result = false;

        for (int id: answersFromDB.getQuestionIds()) {
            final String explanation = answersFromDB.getCorrectAnswerByQuestionId(id).getExplanation();

            // An empty explanation counts as none; one non-empty explanation is enough.
            if (explanation != null && explanation.length() > 0) {
                result = true;
                break;
            }
        }

        return result;
    }
}
