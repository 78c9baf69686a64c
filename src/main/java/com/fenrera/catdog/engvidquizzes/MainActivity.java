package com.fenrera.catdog.engvidquizzes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrera.catdog.components.QuizzesListComponent;
import com.fenrera.catdog.controllers.IMainActivityView;
import com.fenrera.catdog.controllers.QuizzesListController;
import com.fenrera.catdog.models.ListFilter;
import com.fenrera.catdog.models.TappedQuizDescription;
import com.fenrera.catdog.models.TaskStatus;

/**
 * The app's main activity displaying the list of downloaded quizzes.
 *
 * Links to the stats activity, initiates the quizzes download
 * and handles clicks on quiz descriptions.
 */
public class MainActivity
        extends MainActivityBase
        implements IMainActivityView
{
    // Downloads quizzes and provides the list of downloaded quizzes.
    // Closes the DB connection when the activity is destroyed,
    // unless keepConnection is set.
    private QuizzesListController controller;
    // The visual loader that requests data from the list controller
    private QuizzesListLoader loader;
    // Main app UI
    private EditText searchEditText;
    private Spinner statusesFilterSpinner;
    private Spinner difficultiesFilterSpinner;
    private ListView list;
    // The menu item to refresh the quizzes list
    private MenuItem refreshQuizzesListMenuItem;
    // Whether or not "refresh the list" menu option should be enabled
    private boolean refreshQuizzesListAvailability = false;
    // Turns to true when a user initiates quizzes re-download
    private boolean refreshListClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate, because the base classes look up their
        // views there.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        // Restore the quizzes list controller or create a new one.
        controller = (QuizzesListController) getLastCustomNonConfigurationInstance();
        // A retained controller had keepConnection set in onRetainCustomNonConfigurationInstance.
        // Resetting it lets a final destroy close the DB. The download starts only while the task
        // is Pending, so a retained task that is running or done is not restarted.
        if(controller == null) {
            QuizzesListComponent component =
                    MyApplication.getInstance().getQuizzesListComponent();
            controller = component.provideQuizzesListController();
        }
        else {
            // Reset the flag set before the configuration change.
            controller.setKeepConnection(false);
        }

        // Start downloading the quizzes if the task hasn't been started yet.
        if(controller.getStatus() == TaskStatus.Pending)
            controller.start();

        // Connect the visual loader to the list in the activity's layout.
        loader = new QuizzesListLoader(this, controller);
        // A new visual loader is built for each activity instance around the same, possibly
        // retained, controller.
        list = findViewById(R.id.quizzesList);
        list.setAdapter(loader.getAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is resolved through the loader, so it refers to the list as the
                // loader currently holds it.
                startLessonActivity(position);
            }
        });

        // Set up the search box.
        searchEditText = findViewById(R.id.searchEditText);
        // Filter the list on an editor action.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search text is ignored while the loader has no filter yet.
                ListFilter filter = loader.getFilter();
                if(filter != null) {
                    // The list is reloaded only when the filter reports a change.
                    if(filter.setSearchText(v.getText().toString())) {
                        loader.updateFilter();
                    }
                }

                // hide the keyboard
                View focus = MainActivity.this.getCurrentFocus();
                // With no focused view, the keyboard is left as is.
                if(focus != null) {
                    InputMethodManager inputManager = (InputMethodManager) MainActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    focus.clearFocus();
                }

                return true; // the action has been handled
            }
        });

        statusesFilterSpinner = findViewById(R.id.statusesFilterSpinner);
        difficultiesFilterSpinner = findViewById(R.id.difficultiesFilterSpinner);
        setupFilters();
    }

    // Force reloading the list when a new intent arrives.
    @Override
    protected void onNewIntent(Intent intent) {
        // Id 0 is the quizzes list loader that onCompleted creates with initLoader. Before that
        // there is none, and onCompleted's first load reads the list anyway.
        Loader cursorLoader = getSupportLoaderManager().getLoader(0);
        if (cursorLoader != null)
            cursorLoader.forceLoad();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Keeps onDestroy from closing the DB connection that the retained controller will keep
        // using after the configuration change.
        controller.setKeepConnection(true);
        return controller;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The filter is reapplied on every start.
        loader.updateFilter();
        controller.setActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        controller.setActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The DB is closed only when the controller is not being handed to a recreated activity.
        if(!controller.getKeepConnection())
            controller.closeDBConnection();

        // Dropping the component means the next fresh creation builds a new one.
        MyApplication.getInstance().removeQuizzesListComponent();
    }

    // Create the menu; "refresh list" is enabled only when available.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        refreshQuizzesListMenuItem = menu.add(0, MenuItemCodes.MENU_REFRESH_LESSONS_LIST, 0, getString(R.string.refreshQuizzesList));
        // The menu can be created after onContextMenuAvailable has already run, so the stored flag
        // carries that state.
        refreshQuizzesListMenuItem.setEnabled(refreshQuizzesListAvailability);
        menu.add(0, MenuItemCodes.MENU_SHOW_STATS, 0, getString(R.string.watchStats));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == MenuItemCodes.MENU_REFRESH_LESSONS_LIST)
        {
            // Marks this as a user refresh, so onError keeps the current list and shows a toast
            // instead of the error layout.
            refreshListClicked = true;
            // Disable the menu item until context menu becomes available again
            refreshQuizzesListAvailability = false;
            refreshQuizzesListMenuItem.setEnabled(refreshQuizzesListAvailability);
            // The loading layout stays up until displayList or onError.
            showContentLayout(false);
            controller.downloadQuizzesList();
        }
        else if (item.getItemId() == MenuItemCodes.MENU_SHOW_STATS) {
            startActivity(new Intent(this, StatsActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    // When the quizzes list has been downloaded.
    @Override
    public void onCompleted() {
        // Whether a loader existed is checked first, because initLoader creates one when it is
        // missing.
        Loader currentLoader = getSupportLoaderManager().getLoader(0);
        boolean loaderExistedBefore = currentLoader != null;

        // Get the existing loader or create a new one
        Loader cursorLoader = getSupportLoaderManager().initLoader(0, null, loader);

        // An already existing loader is connected manually, since
        // onCreateLoader is not called again for it.
        if(loaderExistedBefore) {
            // The cast assumes the loader with id 0 was created by QuizzesListLoader as a
            // MyCursorLoader.
            loader.setLoader((QuizzesListLoader.MyCursorLoader) cursorLoader);
        }
    }

    // Reset the progress bars and show the quizzes list.
    public void displayList() {
        // Restores the indeterminate bar and hides the list progress bar, ready for the next
        // download.
        resetProgress();

        showContentLayout(true);
    }

    @Override
    public void onError() {
        // A failed first download shows the error layout with retry. A failed refresh keeps the
        // list, re-enables refresh and shows a toast.
        if(!refreshListClicked) {
            showError();
        }
        else {
            refreshListClicked = false;
            onContextMenuAvailable();
            Toast.makeText(getApplicationContext(), getString(R.string.noConnectionError), Toast.LENGTH_LONG).show();
            showContentLayout(true);
        }
    }

    @Override
    public void tryAgain() {
        super.tryAgain();
        // super.tryAgain shows the loading layout before the download restarts.
        controller.downloadQuizzesList();
    }

    @Override
    public void onContextMenuAvailable() {
        refreshQuizzesListAvailability = true;
        // The menu may be not yet created when the activity starts.
        if(refreshQuizzesListMenuItem != null) {
            refreshQuizzesListMenuItem.setEnabled(refreshQuizzesListAvailability);
        }
    }

    @Override
    public void displayToast(int newQuizzesCount) {
        String text;
        if (newQuizzesCount > 0) {
            text = String.format(getString(R.string.newQuizzesAvailable), newQuizzesCount);
        } else {
            text = getString(R.string.noNewQuizzesFound);
        }

        // The list is reloaded only when new quizzes arrived.
        if (newQuizzesCount > 0 && loader != null)
            loader.updateFilter();

        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoadingProgress(int progress) {
        // On the first progress report the indeterminate bar is replaced by the determinate list
        // progress bar.
        if(progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);

        if(listLoadingProgressBar.getVisibility() != View.VISIBLE)
            listLoadingProgressBar.setVisibility(View.VISIBLE);
        listLoadingProgressBar.setProgress(progress);
    }

    private void resetProgress() {
        progressBar.setVisibility(View.VISIBLE);
        listLoadingProgressBar.setVisibility(View.GONE);
        // Reset to 0 so the next download does not start from the old value.
        listLoadingProgressBar.setProgress(0);
    }

    private void startLessonActivity(final int position) {
        Intent intent = new Intent(this, LessonActivity.class);
        TappedQuizDescription quizDescription = loader.getQuizDescriptionByPosition(position);
        intent.putExtra(this.getString(R.string.quizDescriptionId), quizDescription.getDescriptionId());
        startActivity(intent);
    }

    private void setupFilters() {
        String[] statuses = getResources().getStringArray(R.array.listFilterStatuses);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statuses);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusesFilterSpinner.setAdapter(adapter);
        statusesFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ListFilter filter = loader.getFilter();
                if(filter != null) {
                    // The spinner position is passed directly as the status value.
                    if(filter.setStatus(position))
                        loader.updateFilter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        String[] difficulties = getResources().getStringArray(R.array.listFilterDifficulties);
        ArrayAdapter<String> difficultiesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, difficulties);
        difficultiesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        difficultiesFilterSpinner.setAdapter(difficultiesAdapter);
        difficultiesFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ListFilter filter = loader.getFilter();
                if(filter != null) {
                    // Example: positions 0 to 4 pass unchanged, 5 becomes 6 and 6 becomes 7, so
                    // difficulty 5 is never requested.
                    int difficulty;
                    // Spinner positions from 5 on map to the next difficulty value
                    if(position < 5)
                        difficulty = position;
                    else
                        difficulty = position + 1;
                    if(filter.setDifficulty(difficulty))
                        loader.updateFilter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
