/*
 * Tests the whole quiz path (list, lesson, quiz, results) on the "Idioms about cats & dogs"
 * lesson, whose answer ids are in the class comment. Each next screen is built by build from the
 * intent the previous screen started, so helpers must be called in the order the screens start
 * them. The controller fields are shared state: startQuiz must run first because it sets site,
 * main, lesson and quiz. finish sets results, which result and backToQuiz need. page, option and
 * answer drive the quiz's RecyclerView pager one page at a time.
 */
package com.fenrera.catdog.engvidquizzes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrera.catdog.models.ListFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import host.Host;
import site.LessonsSite;

/** The quiz of "Idioms about cats & dogs": 201 (2001 correct), 202 (2004), 203 (2007). */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {
    private LessonsSite site;
    private ActivityController<MainActivity> main;
    private ActivityController<LessonActivity> lesson;
    private ActivityController<QuizActivity> quiz;
    private ActivityController<QuizResultsActivity> results;

    @After
    public void stopSite() {
        if (site != null) {
            site.stop();
        }
    }

    /**
     * build takes the next started intent, checks that it targets the expected screen, then
     * creates and resumes that screen with it; a mismatch means screens were started in an
     * unexpected order.
     */
    private static <T extends android.app.Activity> ActivityController<T> build(Class<T> screen) {
        Intent intent = Host.nextStartedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private void startQuiz() throws IOException {
        site = Host.startSite(LessonsSite.DEFAULT_DATA);
        main = LessonScreenTest.startList();
        lesson = LessonScreenTest.open(main.get(), LessonScreenTest.IDIOMS);
        LessonScreenTest.waitForContent(lesson.get());
        lesson.get().findViewById(R.id.takeTheQuizBtn).performClick();
        // The lesson screen goes to the background only after the tap has queued the quiz intent.
        lesson.pause().stop();
        quiz = build(QuizActivity.class);
        LessonScreenTest.waitForContent(quiz.get());
    }

    /**
     * Scrolling alone does not bind the page, so this waits until the pager has a view holder for
     * the position and then returns its item view.
     */
    private View page(int page) {
        RecyclerView pager = quiz.get().findViewById(R.id.pagerView);
        pager.scrollToPosition(page);
        Host.waitFor("page " + page, () -> pager.findViewHolderForAdapterPosition(page) != null);
        return pager.findViewHolderForAdapterPosition(page).itemView;
    }

    private RadioButton option(int page, int answerId) {
        return page(page).findViewById(answerId);
    }

    /**
     * answerIds[i] is clicked on page i, so answer(2002, 2004) answers only the first two
     * questions and leaves the third as it is.
     */
    private void answer(int... answerIds) {
        for (int page = 0; page < answerIds.length; page++) {
            option(page, answerIds[page]).performClick();
        }
    }

    private boolean finishEnabled() {
        return quiz.get().findViewById(R.id.finishQuizBtn).isEnabled();
    }

    private QuizResultsActivity finish() {
        quiz.get().findViewById(R.id.finishQuizBtn).performClick();
        quiz.pause().stop();
        results = build(QuizResultsActivity.class);
        LessonScreenTest.waitForContent(results.get());
        return results.get();
    }

    private String result() {
        return ((TextView) results.get().findViewById(R.id.resultTextView)).getText().toString();
    }

    /** A results button that goes back to the running quiz (singleTask: the results screen ends). */
    private void backToQuiz(int button) {
        results.get().findViewById(button).performClick();
        Intent intent = Host.nextStartedIntent();
        // The results screen is destroyed before the quiz resumes, and the intent is delivered to
        // the running quiz with newIntent instead of building a new screen.
        results.pause().stop().destroy();
        quiz.restart();
        quiz.newIntent(intent);
        quiz.resume();
        LessonScreenTest.waitForContent(quiz.get());
    }

    private int posts() {
        // Results go back to the site as a POST to the lesson's path, and this counts those posts.
        return Collections.frequency(new ArrayList<>(site.requests), "POST /idioms-about-cats");
    }

    @Test
    public void finishIsEnabledOnceAllAreAnsweredAndARotationKeepsTheAnswers() throws IOException {
        startQuiz();
        assertEquals("It's raining cats and _____.", ((TextView) page(0).findViewById(R.id.questionText)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) page(0).findViewById(R.id.quizAnswers)).getChildCount());
        // With only two of the three questions answered, finish stays disabled; the next call
        // clicks the same first two answers again and adds the third.
        answer(2002, 2004);
        assertFalse(finishEnabled());
        answer(2002, 2004, 2007);
        assertTrue(finishEnabled());

        // recreate tears the screen down and builds it again, so the checked option must come back
        // from the saved state.
        quiz.recreate();
        LessonScreenTest.waitForContent(quiz.get());
        assertTrue(finishEnabled());
        assertTrue(option(0, 2002).isChecked());
    }

    @Test
    public void aQuizScreenRebuiltFromItsStateShowsTheQuizOfItsLatestIntent() throws IOException {
        startQuiz();
        // The first intent is kept so the screen can later be rebuilt from it.
        Intent first = quiz.getIntent();
        lesson.destroy();
        lesson = LessonScreenTest.open(main.get(), LessonScreenTest.BUSINESS_EMAILS);
        LessonScreenTest.waitForContent(lesson.get());
        lesson.get().findViewById(R.id.takeTheQuizBtn).performClick();
        quiz.newIntent(Host.nextStartedIntent()); // singleTask: the running quiz screen takes it
        LessonScreenTest.waitForContent(quiz.get());

        // the host ends the screen in the background, then builds it again from the first intent
        Bundle state = new Bundle();
        // The state is saved while the screen shows the business emails quiz, which the second
        // intent delivered.
        quiz.saveInstanceState(state).pause().stop().destroy();
        quiz = Robolectric.buildActivity(QuizActivity.class, first).setup(state);
        LessonScreenTest.waitForContent(quiz.get());
        // The business emails question shows, not the idioms one, so the quiz comes from the saved
        // state and not from the intent used to rebuild.
        assertEquals("Dear Sir or _____,", ((TextView) page(0).findViewById(R.id.questionText)).getText().toString());
    }

    @Test
    public void resultsArePostedStoredAndReviewed() throws IOException {
        startQuiz();
        answer(2002, 2004, 2007);
        finish();
        // The correct answers are 2001, 2004 and 2007; choosing 2002 misses the first, so the
        // score is 2 of 3.
        assertEquals("2 / 3", result());
        assertEquals(results.get().getString(R.string.seeCorrectAnswers) + " (!)",
                ((TextView) results.get().findViewById(R.id.seeAnswersButton)).getText().toString());
        assertEquals(1, posts());

        backToQuiz(R.id.seeAnswersButton);
        RadioButton chosen = option(0, 2002);
        assertTrue(chosen.isChecked());
        // In review, the correct option 2001 gets a cyan background while the chosen 2002 stays
        // checked.
        assertEquals(Color.CYAN, ((ColorDrawable) option(0, 2001).getBackground()).getColor());
        TextView explanation = page(2).findViewById(R.id.explanationText);
        assertEquals(View.VISIBLE, explanation.getVisibility());
        assertEquals("It means to tell a secret.", explanation.getText().toString());
        option(0, 2001).performClick(); // ignored: the attempt stays as it was
        RecyclerView pager = quiz.get().findViewById(R.id.pagerView);
        // Rebinding page 0 shows what the screen now holds as the answer; the wait passes only
        // once 2002 is checked again.
        pager.getAdapter().notifyItemChanged(0);
        Host.waitFor("the page bound again", () -> option(0, 2002).isChecked());
    }

    @Test
    public void tryAgainClearsTheAnswersAndABetterScoreIsStored() throws IOException {
        startQuiz();
        answer(2002, 2004, 2007);
        finish();
        backToQuiz(R.id.tryAgainButton);
        // Try again clears both options of the first question and disables finish until all three
        // are answered again.
        assertFalse(option(0, 2001).isChecked());
        assertFalse(option(0, 2002).isChecked());
        assertFalse(finishEnabled());

        answer(2001, 2004, 2007);
        finish();
        assertEquals("3 / 3", result()); // scored from the stored answers
        // The second finish adds no POST; the count stays at one.
        assertEquals(1, posts());
        results.get().findViewById(R.id.markAsSolvedButton).performClick();
        // The button is disabled while the solved flag is being stored and is enabled again once
        // the store is done.
        assertFalse(results.get().findViewById(R.id.markAsSolvedButton).isEnabled());
        Host.waitFor("the stored flag", () -> results.get().findViewById(R.id.markAsSolvedButton).isEnabled());

        results.get().findViewById(R.id.openStatsButton).performClick();
        assertEquals(StatsActivity.class.getName(), Host.nextStartedIntent().getComponent().getClassName());
        results.get().findViewById(R.id.showLessonsListButton).performClick();
        Intent list = Host.nextStartedIntent();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        // The list screen is running, so it takes the intent through newIntent.
        main.newIntent(list);
        LessonListTest.waitForRows(main.get(), 4); // reloaded: the solved lesson left "To do"
        ((android.widget.Spinner) main.get().findViewById(R.id.statusesFilterSpinner))
                .setSelection(ListFilter.FILTER_STATUS_SOLVED);
        // Under the solved filter only the idioms lesson is left, with its question count.
        LessonListTest.waitForRows(main.get(), 1);
        assertEquals("Idioms about cats & dogs (3)", LessonListTest.row(main.get(), 0));
    }

    @Test
    public void siteDownOnResultsShowsTheErrorLayoutUntilTryAgain() throws IOException {
        startQuiz();
        // Against 2001, 2004 and 2007 only the first answer is right, so the score is 1 of 3.
        answer(2001, 2003, 2006);
        // The site is stopped before finish, so the results screen's post fails and it shows its
        // error layout.
        site.stop();
        quiz.get().findViewById(R.id.finishQuizBtn).performClick();
        results = build(QuizResultsActivity.class);
        View error = results.get().findViewById(R.id.errorLayout);
        Host.waitFor("the error layout", () -> error.getVisibility() == View.VISIBLE);

        site = Host.startSite(LessonsSite.DEFAULT_DATA);
        results.get().findViewById(R.id.tryAgainOnErrorButton).performClick();
        LessonScreenTest.waitForContent(results.get());
        // After try again the score and the warning mark show as they do after a normal finish.
        assertEquals("1 / 3", result());
        assertEquals(results.get().getString(R.string.seeCorrectAnswers) + " (!)",
                ((TextView) results.get().findViewById(R.id.seeAnswersButton)).getText().toString());
    }
}
