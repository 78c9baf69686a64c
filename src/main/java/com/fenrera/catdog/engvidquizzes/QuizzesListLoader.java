/*
 * Fills the main screen's quiz list from a cursor loaded in the background. The LoaderManager
 * calls onCreateLoader to build a MyCursorLoader, which asks the controller for quizzes that match
 * its filter; onLoadFinished swaps the cursor into the SimpleCursorAdapter and tells the activity
 * to show the list. Callers change the filter object from getFilter in place and then call
 * updateFilter to force a reload; until a loader exists, getFilter returns null and updateFilter
 * does nothing.
 */
package com.fenrera.catdog.engvidquizzes;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.widget.SimpleCursorAdapter;

import com.fenrera.catdog.controllers.QuizzesListController;
import com.fenrera.catdog.models.ListFilter;
import com.fenrera.catdog.models.TappedQuizDescription;

public class QuizzesListLoader implements LoaderManager.LoaderCallbacks<Cursor>
{

    private MainActivity activity;
    private Context context;
    private SimpleCursorAdapter scAdapter;
    private QuizzesListController controller;
    private MyCursorLoader cursorLoader;

    static class MyCursorLoader extends CursorLoader {

        private QuizzesListController controller;
        private ListFilter filter;

        public MyCursorLoader(Context context, QuizzesListController controller) {
            super(context);
            this.controller = controller;
            // Starts as the default filter and is changed only in place through getFilter, as
            // there is no setter.
            filter = ListFilter.getDefault();
        }

        @Override
        public Cursor loadInBackground() {
            return controller.getFilteredQuizzesList(filter);
        }

        public ListFilter getFilter()
        {
            return filter;
        }

        public void notifyFilterChanged()
        {
            // forceLoad runs loadInBackground again with the changed filter, even though the
            // loader has seen no content change.
            forceLoad();
        }
    }

    public QuizzesListLoader(MainActivity activity, QuizzesListController controller)
    {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.controller = controller;
            // сопоставление данных по именам
        String[] from = {"title"};
            // поля, в которые будем помещать данные
        int[] to = {R.id.itemText};

            // создаем адаптер
        scAdapter = new SimpleCursorAdapter(context, R.layout.item, null, from, to, 0);
        scAdapter.setViewBinder(new QuizTitleViewBinder());
    }

    public SimpleCursorAdapter getAdapter()
    {
        return scAdapter;
    }

    public TappedQuizDescription getQuizDescriptionByPosition(int pos)
    {
        Cursor cursor = scAdapter.getCursor();
        cursor.moveToPosition(pos);
        // Moves the adapter's cursor to the tapped row and copies its first three columns, column
        // 2 being the title; the position must be within the loaded rows.
        return new TappedQuizDescription(cursor.getInt(0), cursor.getInt(1), cursor.getString(2));
    }

    /**
     * Lets a loader created elsewhere be attached, so getFilter and updateFilter act on it.
     */
    public void setLoader(MyCursorLoader loader)
    {
        this.cursorLoader = loader;
    }

    public ListFilter getFilter()
    {
        return cursorLoader != null ? cursorLoader.getFilter() : null;
    }

    public void updateFilter()
    {
        if(cursorLoader != null)
            cursorLoader.notifyFilterChanged();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        cursorLoader = new MyCursorLoader(context, controller);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        scAdapter.swapCursor(data);
        // The activity is told only after the new cursor is in place, so the list it shows already
        // has the new rows.
        activity.displayList();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
