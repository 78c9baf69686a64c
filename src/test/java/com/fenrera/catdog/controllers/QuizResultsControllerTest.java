/*
 * Checks how QuizResultsController scores given answers against correct answers kept in the
 * database, and that only a better score replaces the stored best. The setup stores a
 * three-question quiz, its correct answers and an earlier attempt scoring 2. score() then builds a
 * controller over real loader, parser and gateway objects and feeds it one run of answers. It
 * waits until the view callback reports a count. The database and application context are
 * Robolectric's emulated ones.
 */
package com.fenrera.catdog.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.fenrera.catdog.dal.AsyncQuizDBGateway;
import com.fenrera.catdog.dal.DBAccessProvider;
import com.fenrera.catdog.dal.DBContentValuesProvider;
import com.fenrera.catdog.dal.DBHelper;
import com.fenrera.catdog.dal.QuizDBGateway;
import com.fenrera.catdog.models.Answer;
import com.fenrera.catdog.models.CorrectAnswer;
import com.fenrera.catdog.models.Question;
import com.fenrera.catdog.models.Quiz;
import com.fenrera.catdog.models.QuizCorrectAnswers;
import com.fenrera.catdog.models.QuizGivenAnswers;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.parsers.LessonPageParser;
import com.fenrera.catdog.parsers.QuizResultsAreaParser;
import com.fenrera.catdog.parsers.ResultsParser;
import com.fenrera.catdog.services.QueueListenersProvider;
import com.fenrera.catdog.services.QuizResultsLoaderService;
import com.fenrera.catdog.services.ThreadPoolProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class QuizResultsControllerTest {
    private QuizDBGateway gateway;
    private AsyncQuizDBGateway async;
    /**
     * -1 means no result yet. score() resets it before each run and polls until the callback
     * overwrites it.
     */
    private int shown = -1;
    /**
     * Filled from the callback's second argument. It is read only after score() has returned.
     */
    private boolean explanations;

    @Before
    public void storeAQuizWithItsAnswersAndABestScoreOf2() {
        Application app = RuntimeEnvironment.getApplication();
        gateway = new QuizDBGateway(new DBAccessProvider(new DBHelper(app)), new DBContentValuesProvider());
        // Quiz 10 has questions 11, 12 and 13. The first option of each (111, 121, 131) is the one
        // marked correct below.
        gateway.saveQuiz(new Quiz(1, 10, new Question[] {
                new Question(11, "a", new Answer[] {new Answer(111, "x"), new Answer(112, "y")}),
                new Question(12, "b", new Answer[] {new Answer(121, "x"), new Answer(122, "y")}),
                new Question(13, "c", new Answer[] {new Answer(131, "x"), new Answer(132, "y")})}));
        QuizCorrectAnswers correct = new QuizCorrectAnswers();
        // Question 11 gets an empty explanation and the others null, so both ways of having no
        // explanation are present.
        correct.setCorrectAnswerForQuestionId(11, new CorrectAnswer(111, ""));
        correct.setCorrectAnswerForQuestionId(12, new CorrectAnswer(121, null));
        correct.setCorrectAnswerForQuestionId(13, new CorrectAnswer(131, null));
        gateway.saveCorrectAnswers(correct);
        // An earlier attempt on quiz 10 scoring 2 is stored. The first run below must not lower
        // it.
        gateway.saveAttemptToDB(10, 2);
        async = new AsyncQuizDBGateway(gateway, new ThreadPoolProvider());
    }

    /**
     * Answers question 11+i with answerIds[i], so the i-th argument always belongs to the i-th
     * stored question. For example, score(111, 122, 132) gives 11→111, 12→122 and 13→132.
     */
    private int score(int... answerIds) {
        QuizGivenAnswers given = new QuizGivenAnswers(answerIds.length);
        for (int i = 0; i < answerIds.length; i++) {
            given.setAnswer(i, 11 + i, answerIds[i]);
        }
        Application app = RuntimeEnvironment.getApplication();
        // No site is started for this test, so the correct answers stored in setUp are what the
        // counts below are checked against.
        QuizResultsController controller = new QuizResultsController(new QuizResultsLoaderService(app,
                VolleyQueue.getInstance(app), new RequestsBuilder(), new QueueListenersProvider(),
                new ResultsParser(new LessonPageParser(), new QuizResultsAreaParser()), async));
        controller.setActivity(new IResultsActivityView() {
            public void onCompleted(int correctAnswers, boolean anyExplanations) {
                shown = correctAnswers;
                explanations = anyExplanations;
            }
            public void onError() {
            }
            public void quizStatusChanged() {
            }
        });
        // Reset before each run so a value left from the previous call cannot end the wait early.
        shown = -1;
        controller.getCorrectAnswers(10, "quiz", given, false);
        // The result arrives asynchronously through the async gateway, so shown is polled rather
        // than read straight after the call.
        Host.waitFor("the score", () -> shown != -1);
        return shown;
    }

    @Test
    public void countsMatchesFromTheStoredAnswersAndKeepsOnlyABetterScore() {
        // Only 111 matches. 122 and 132 are the second options while 121 and 131 are correct,
        // giving 1.
        assertEquals(1, score(111, 122, 132));
        assertFalse(explanations); // an empty explanation counts as none
        // The stored best stays 2 because this run scored 1, which is lower.
        assertEquals(2, gateway.getQuizCorrectAnswers(10).getHighestScore());

        // All three answers match, so the score is 3 and the stored best rises from 2 to 3.
        assertEquals(3, score(111, 121, 131));
        assertEquals(3, gateway.getQuizCorrectAnswers(10).getHighestScore());
    }
}
