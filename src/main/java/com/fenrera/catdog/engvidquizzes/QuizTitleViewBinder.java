/*
 * Formats the title row of the quiz list from cursor columns: 2 is the title, 3 the question count
 * and 4 the score. A count of zero shows the title alone. Otherwise a suffix is added that shows
 * "score / count" only when the score is not -1 and differs from the count; score 3 of 10 gives "
 * (3 / 10)", while 10 of 10 or -1 gives " (10)". Returning false for other views leaves them to
 * the adapter's default binding.
 */
package com.fenrera.catdog.engvidquizzes;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.fenrera.catdog.services.Utils;

public class QuizTitleViewBinder implements SimpleCursorAdapter.ViewBinder
{


    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex)
    {
        boolean done = false;
        if(view.getId() == R.id.itemText)
        {
            int questionsCount = cursor.getInt(3);
            if(questionsCount == 0)
                ((TextView)view).setText(Utils.convertToHtml(cursor.getString(2)));
            else
            {
                int score = cursor.getInt(4);
                String appendix = " (" + ((score != questionsCount && score != -1) ? (score + " / ") : "") + questionsCount + ")";
                ((TextView)view).setText(Utils.convertToHtml(cursor.getString(2)) + appendix);
            }
            done = true;
        }

        return done;
    }
}
