/*
 * Checks the stats screen's progress count and the export and import of the database. markSolved
 * writes solved lessons straight into the app's database through the data layer's gateways,
 * without going through any screen. The stats screen is built from the intent the list's menu
 * started and reloads each time it is restarted. The test exports a backup, changes the database,
 * imports the backup, and checks that the progress returns to the exported value. It then checks
 * that importing fails once the backup file is gone.
 */
package com.fenrera.catdog.engvidquizzes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrera.catdog.dal.DBAccessProvider;
import com.fenrera.catdog.dal.DBContentValuesProvider;
import com.fenrera.catdog.dal.DBHelper;
import com.fenrera.catdog.dal.QuizDBGateway;
import com.fenrera.catdog.dal.QuizzesListDBGateway;
import com.fenrera.catdog.models.Quiz;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import host.Host;
import site.LessonsSite;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private LessonsSite site;

    @After
    public void stopSite() {
        if (site != null) {
            site.stop();
        }
    }

    /** Marks the lesson with this list id solved, on a connection of its own that it closes. */
    private static void markSolved(int descriptionId) {
        Application app = RuntimeEnvironment.getApplication();
        DBAccessProvider access = new DBAccessProvider(new DBHelper(app));
        QuizDBGateway quizzes = new QuizDBGateway(access, new DBContentValuesProvider());
        // The quiz id is derived from the list id, so list id 1 stores quiz 100 with no questions.
        quizzes.saveQuiz(new Quiz(descriptionId, descriptionId * 100, null));
        quizzes.markQuizAsSolved(descriptionId * 100);
        // The list gateway is built on the same access provider only to close the connection the
        // quiz gateway used.
        new QuizzesListDBGateway(access, new DBContentValuesProvider()).closeDBConnection();
    }

    private static String stats(StatsActivity stats) {
        return ((TextView) stats.findViewById(R.id.statsText)).getText().toString();
    }

    @Test
    public void statsShowProgressAndTheDBIsExportedAndImported() throws IOException {
        site = Host.startSite(LessonsSite.DEFAULT_DATA);
        ActivityController<MainActivity> main = LessonScreenTest.startList();
        markSolved(1);
        shadowOf(main.get()).clickMenuItem(MenuItemCodes.MENU_SHOW_STATS);
        Intent intent = Host.nextStartedIntent();
        assertEquals(StatsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<StatsActivity> controller = Robolectric.buildActivity(StatsActivity.class, intent).setup();
        StatsActivity stats = controller.get();
        // One of the five lessons is solved, which shows as "1 / 5" and as a progress of 1 × 100 /
        // 5 = 20.
        Host.waitFor("the progress", () -> "1 / 5".equals(stats(stats)));
        assertEquals(20, ((ProgressBar) stats.findViewById(R.id.quizzesProgress)).getProgress());

        stats.findViewById(R.id.exportStatsBtn).performClick();
        // The export writes the database to engvidquizzes/quizzes under external storage.
        File backup = new File(Environment.getExternalStorageDirectory(), "engvidquizzes/quizzes");
        assertTrue(backup.exists());
        assertEquals(stats.getString(R.string.exportSuccess) + " " + backup.getAbsolutePath(),
                ShadowToast.getTextOfLatestToast());

        markSolved(2);
        // Restarting and resuming the screen makes it read the database again, which now has two
        // solved lessons.
        controller.pause().stop().restart().resume();
        Host.waitFor("the new progress", () -> "2 / 5".equals(stats(stats)));
        stats.findViewById(R.id.importStatsBtn).performClick();
        assertEquals(stats.getString(R.string.successOperation), ShadowToast.getTextOfLatestToast());
        // The import restores the exported database, which had only lesson 1 solved, so the count
        // falls back to one.
        Host.waitFor("the imported progress", () -> "1 / 5".equals(stats(stats)));

        assertTrue(backup.delete());
        stats.findViewById(R.id.importStatsBtn).performClick();
        // With the backup deleted, import shows the failure toast.
        assertEquals(stats.getString(R.string.importStatsFailure), ShadowToast.getTextOfLatestToast());
    }
}
