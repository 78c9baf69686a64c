/*
 * Drives MainActivity end to end against a local lessons site run by the test host: first
 * download, filtering, refresh and connection failures. Each test copies the site's default data
 * to a temp file, so appending lessons cannot change the shared copy, and any site still running
 * is stopped afterwards. waitForRows, row and waitForToast read the list view and Robolectric's
 * latest toast by polling, because downloading and saving finish asynchronously.
 */
package com.fenrera.catdog.engvidquizzes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrera.catdog.models.ListFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

import host.Host;
import site.LessonsSite;

@RunWith(RobolectricTestRunner.class)
public class LessonListTest {
    private Path data;
    private LessonsSite site;

    @Before
    public void copySiteData() throws IOException {
        // Each test gets its own temp copy, so the lesson appended in the refresh test affects
        // only that test.
        data = Files.createTempFile("lessons", ".txt");
        Files.copy(LessonsSite.DEFAULT_DATA, data, StandardCopyOption.REPLACE_EXISTING);
    }

    @After
    public void stopSite() {
        // site is null when a test never started it or stopped it itself, as the failure test
        // does.
        if (site != null) {
            site.stop();
        }
    }

    /**
     * The content layout must be visible as well as the count matching, so a count seen while the
     * loading or error layout is up does not end the wait.
     */
    static void waitForRows(MainActivity activity, int count) {
        ListView list = activity.findViewById(R.id.quizzesList);
        View content = activity.findViewById(R.id.contentLayout);
        Host.waitFor(count + " rows", () -> content.getVisibility() == View.VISIBLE
                && list.getAdapter().getCount() == count);
    }

    /**
     * Builds the row view from the adapter with no view to reuse, and reads it as a TextView,
     * which is how this list's rows are laid out.
     */
    static String row(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.quizzesList);
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /**
     * The default site data holds five lessons, the count every test using startList begins from.
     */
    private MainActivity startList() throws IOException {
        site = Host.startSite(data);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForRows(activity, 5);
        return activity;
    }

    private static void waitForToast(String text) {
        Host.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void firstStartDownloadsTheListAndShowsItNewestFirst() throws IOException {
        site = Host.startSite(data);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingLayout).getVisibility());
        ProgressBar saving = activity.findViewById(R.id.listLoadingProgress);
        Host.waitFor("the saving progress", () -> saving.getVisibility() == View.VISIBLE);
        // While the list is being saved, its own progress bar shows and the general progressBar
        // stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        // The lifecycle is finished only after saving has begun, and the list still appears.
        controller.postCreate(null).resume().visible();
        waitForRows(activity, 5);
        // The list is newest first, so the newest lesson is row 0 and the oldest is row 4.
        assertEquals("Don't or doesn't?", row(activity, 0));
        assertEquals("Past simple: regular verbs", row(activity, 4));
        waitForToast("New quizzes: 5");
        Menu menu = shadowOf(activity).getOptionsMenu();
        // The refresh item is enabled again once the first download has finished.
        assertTrue(menu.findItem(MenuItemCodes.MENU_REFRESH_LESSONS_LIST).isEnabled());
    }

    @Test
    public void theListScreenTakesANewIntentBeforeItsListIsIn() throws IOException {
        site = Host.startSite(data);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The new intent arrives before the rows are in, and the list must still reach five rows.
        controller.newIntent(new Intent(controller.get(), MainActivity.class));
        waitForRows(controller.get(), 5);
    }

    @Test
    public void spinnersAndSearchNarrowTheList() throws IOException {
        MainActivity activity = startList();
        Spinner difficulties = activity.findViewById(R.id.difficultiesFilterSpinner);
        difficulties.setSelection(5); // intermediate and advanced: difficulty 6
        waitForRows(activity, 1);
        assertEquals("Idioms about cats & dogs", row(activity, 0));
        // Selection 0 clears the difficulty filter, bringing back all five rows.
        difficulties.setSelection(0);
        waitForRows(activity, 5);

        EditText search = activity.findViewById(R.id.searchEditText);
        // The upper-case query still finds "Don't or doesn't?", so the search ignores case.
        search.setText("DON'T");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(activity, 1);
        assertEquals("Don't or doesn't?", row(activity, 0));
        // An empty search sent with the search action restores the full list.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(activity, 5);

        Spinner statuses = activity.findViewById(R.id.statusesFilterSpinner);
        // No quiz has been solved in a fresh database, so the solved filter leaves the list empty.
        statuses.setSelection(ListFilter.FILTER_STATUS_SOLVED);
        waitForRows(activity, 0);
    }

    @Test
    public void refreshAddsOnlyTheNewerLessons() throws IOException {
        MainActivity activity = startList();
        // Appends one lesson in the site's line format, with the leading blank line keeping it
        // apart from the last entry.
        Files.writeString(data, "\nlesson phrasal-verbs-get\ntitle Phrasal verbs with get\n"
                + "teacher 3 c9d0e1f2 Carla Diaz\nlevels 2\ntopics Vocabulary\nvideo Vid006\n",
                StandardCharsets.UTF_8, StandardOpenOption.APPEND);

        shadowOf(activity).clickMenuItem(MenuItemCodes.MENU_REFRESH_LESSONS_LIST);
        // Only the appended lesson is new, so the toast reports 1 and the lesson lists first as
        // the newest.
        waitForToast("New quizzes: 1");
        waitForRows(activity, 6);
        assertEquals("Phrasal verbs with get", row(activity, 0));
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertTrue(menu.findItem(MenuItemCodes.MENU_REFRESH_LESSONS_LIST).isEnabled());

        // A second refresh with unchanged data finds nothing new and leaves six rows.
        shadowOf(activity).clickMenuItem(MenuItemCodes.MENU_REFRESH_LESSONS_LIST);
        waitForToast("No new quizzes");
        waitForRows(activity, 6);
    }

    @Test
    public void failedRefreshKeepsTheList() throws IOException {
        MainActivity activity = startList();
        // Stopping the site makes the refresh fail. Nulling the field keeps stopSite from stopping
        // it again.
        site.stop();
        site = null;

        shadowOf(activity).clickMenuItem(MenuItemCodes.MENU_REFRESH_LESSONS_LIST);
        Menu menu = shadowOf(activity).getOptionsMenu();
        // The refresh item is disabled while the request is running, checked straight after the
        // click.
        assertFalse(menu.findItem(MenuItemCodes.MENU_REFRESH_LESSONS_LIST).isEnabled());
        waitForToast(activity.getString(R.string.noConnectionError));
        // The five stored rows survive the failed refresh, and the item is enabled again
        // afterwards.
        waitForRows(activity, 5);
        assertTrue(menu.findItem(MenuItemCodes.MENU_REFRESH_LESSONS_LIST).isEnabled());
    }

    @Test
    public void siteDownAtFirstStartShowsTheErrorLayoutUntilTryAgain() throws IOException {
        // No site is started, so the first download fails and the error layout replaces the
        // loading one.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = activity.findViewById(R.id.errorLayout);
        Host.waitFor("the error layout", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.noConnectionError),
                ((TextView) activity.findViewById(R.id.errorLabel)).getText().toString());

        site = Host.startSite(data);
        activity.findViewById(R.id.tryAgainOnErrorButton).performClick();
        // Try again hides the error layout at once, before the retry's reply arrives.
        assertEquals(View.INVISIBLE, error.getVisibility());
        waitForRows(activity, 5);
    }
}
