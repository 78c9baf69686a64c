/*
 * Robolectric tests of the lesson screen, run against a local lessons site that Host.startSite
 * starts from the default data. Each test builds the list screen, taps a row, and then builds the
 * LessonActivity itself from the intent that the tap started. It waits for the content layout to
 * show and then checks the views and the site's request log. startList, open and waitForContent
 * are package-level statics because QuizFlowTest and StatsTest reuse them to reach the same
 * screens. The site field holds the site the test is using, and it is stopped after every test.
 */
package com.fenrera.catdog.engvidquizzes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import host.Host;
import site.LessonsSite;

@RunWith(RobolectricTestRunner.class)
public class LessonScreenTest {
    // the list's rows, newest first
    static final int DONT_OR_DOESNT = 0, BUSINESS_EMAILS = 1, TRAVEL_PHRASES = 2, IDIOMS = 3;
    private LessonsSite site;

    @After
    public void stopSite() {
        // The check covers a test that failed before it started any site.
        if (site != null) {
            site.stop();
        }
    }

    static ActivityController<MainActivity> startList() {
        // setup() runs the list screen through create, start and resume, which starts its load
        // from the site.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The helper returns only after LessonListTest.waitForRows has seen five rows, so callers
        // can tap any of the row constants at once.
        LessonListTest.waitForRows(main.get(), 5);
        return main;
    }

    /** Taps the row and builds the lesson screen that the tap started, as the host would. */
    static ActivityController<LessonActivity> open(MainActivity main, int row) {
        ListView list = main.findViewById(R.id.quizzesList);
        // The row view comes from the adapter rather than from the list's children, so the click
        // does not depend on the list having been laid out.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
        // The click only records the intent it asked to start; the test takes that intent here and
        // builds the screen itself.
        Intent intent = Host.nextStartedIntent();
        assertEquals(LessonActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LessonActivity.class, intent).setup();
    }

    static void waitForContent(android.app.Activity screen) {
        View content = screen.findViewById(R.id.contentLayout);
        // The content view is looked up once, and the condition reads its visibility each time
        // Host.waitFor checks it.
        Host.waitFor("the content", () -> content.getVisibility() == View.VISIBLE);
    }

    private static List<String> texts(ViewGroup panel) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Every child of the panel is cast to TextView, so a panel holding any other kind of
            // view fails with ClassCastException.
            texts.add(((TextView) panel.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static String text(LessonActivity lesson, int id) {
        return ((TextView) lesson.findViewById(id)).getText().toString();
    }

    private int requests(String request) {
        // The request log is copied before counting, so the count works on a snapshot even if a
        // background load adds a request meanwhile.
        return Collections.frequency(new ArrayList<>(site.requests), request);
    }

    @Test
    public void firstOpenDownloadsTheLessonThenItIsReadFromTheDB() throws IOException {
        site = Host.startSite(LessonsSite.DEFAULT_DATA);
        ActivityController<MainActivity> main = startList();
        ActivityController<LessonActivity> lesson = open(main.get(), IDIOMS);
        // The list is paused and stopped as it would be once the lesson screen covers it.
        main.pause().stop();
        waitForContent(lesson.get());

        assertEquals("Idioms about cats & dogs", text(lesson.get(), R.id.lessonTitle));
        assertEquals("Six idioms with animals in them.", text(lesson.get(), R.id.lessonDescription));
        assertEquals("Ben Hart", text(lesson.get(), R.id.teacherNameTextView));
        // The levels are checked in order, while the topics are compared as sets, so their order
        // is not tested.
        assertEquals(List.of("Intermediate", "Advanced"), texts(lesson.get().findViewById(R.id.leftPanelLayout)));
        assertEquals(new HashSet<>(List.of("Vocabulary", "Idioms")),
                new HashSet<>(texts(lesson.get().findViewById(R.id.rightPanelLayout))));
        Button takeTheQuiz = lesson.get().findViewById(R.id.takeTheQuizBtn);
        // The number in brackets is the quiz's question count; this lesson's quiz has three
        // questions.
        assertEquals("Take the quiz (3)", takeTheQuiz.getText().toString());
        assertTrue(takeTheQuiz.isEnabled());

        // back to the list: the row now carries its question count
        lesson.pause().stop().destroy();
        // Restarting and resuming the list lets it reload, and the row picks up the count that the
        // lesson download stored.
        main.restart().resume();
        Host.waitFor("the count in the row", () -> LessonListTest.row(main.get(), IDIOMS).endsWith("(3)"));

        ActivityController<LessonActivity> again = open(main.get(), IDIOMS);
        waitForContent(again.get());
        assertEquals("Take the quiz (3)", text(again.get(), R.id.takeTheQuizBtn));
        // One GET after two opens shows that the second open read the lesson from the database.
        assertEquals(1, requests("GET /idioms-about-cats"));
    }

    @Test
    public void aLessonWithoutQuizHasTheDisabledNoQuizText() throws IOException {
        site = Host.startSite(LessonsSite.DEFAULT_DATA);
        LessonActivity lesson = open(startList().get(), TRAVEL_PHRASES).get();
        waitForContent(lesson);

        Button takeTheQuiz = lesson.findViewById(R.id.takeTheQuizBtn);
        // The travel phrases lesson has no quiz, so the button shows the quizlessLesson string
        // instead of a count.
        assertEquals(lesson.getString(R.string.quizlessLesson), takeTheQuiz.getText().toString());
        assertFalse(takeTheQuiz.isEnabled());
        assertEquals(List.of("Beginner", "Intermediate"), texts(lesson.findViewById(R.id.leftPanelLayout)));
    }

    @Test
    public void siteDownShowsTheErrorLayoutUntilTryAgain() throws IOException {
        site = Host.startSite(LessonsSite.DEFAULT_DATA);
        ActivityController<MainActivity> main = startList();
        // The site is stopped only after the list has loaded, so the rows exist but the lesson
        // download fails.
        site.stop();
        LessonActivity lesson = open(main.get(), DONT_OR_DOESNT).get();
        View error = lesson.findViewById(R.id.errorLayout);
        Host.waitFor("the error layout", () -> error.getVisibility() == View.VISIBLE);

        // The restarted site goes into the field, so @After stops this one.
        site = Host.startSite(LessonsSite.DEFAULT_DATA);
        lesson.findViewById(R.id.tryAgainOnErrorButton).performClick();
        waitForContent(lesson);
        assertEquals("Don't or doesn't?", text(lesson, R.id.lessonTitle));
    }

    @Test
    public void theAvatarIsDownloadedOnceThenReadFromItsFile() throws IOException {
        site = Host.startSite(LessonsSite.DEFAULT_DATA);
        ActivityController<MainActivity> main = startList();
        ActivityController<LessonActivity> first = open(main.get(), IDIOMS);
        ImageView avatar = first.get().findViewById(R.id.teacherAvatar);
        Host.waitFor("the avatar", () -> avatar.getDrawable() != null);
        // The avatar is stored under dataDir/avatars, in a file named after the teacher's avatar
        // hash.
        File file = new File(first.get().getApplicationInfo().dataDir, "avatars/e5f6a7b8");
        assertTrue(file.exists());
        first.pause().stop().destroy();

        ActivityController<LessonActivity> second = open(main.get(), DONT_OR_DOESNT);
        waitForContent(second.get());
        assertNotNull(((ImageView) second.get().findViewById(R.id.teacherAvatar)).getDrawable());
        // Both lessons have the same teacher, so a single avatar request over two screens shows
        // that the second screen read the stored file.
        assertEquals(1, requests("GET /avatar/e5f6a7b8"));
    }

    @Test
    public void watchTheVideoOpensItsPage() throws IOException {
        site = Host.startSite(LessonsSite.DEFAULT_DATA);
        LessonActivity lesson = open(startList().get(), IDIOMS).get();
        waitForContent(lesson);
        // The URI is built from the lesson's video code Vid002 on the video site's watch page.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=Vid002"));
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "video.player";
        player.activityInfo.name = "Player";
        // This registers a handler for this VIEW intent with Robolectric's package manager, so a
        // lookup for an activity that can open the URI finds one.
        shadowOf(lesson.getPackageManager()).addResolveInfoForIntent(view, player);

        lesson.findViewById(R.id.watchOnYoutubeBtn).performClick();
        Intent started = Host.nextStartedIntent();
        // Only the action and the URI are compared; the target component is not checked.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(view.getData(), started.getData());
    }
}
