/*
 * Starts the app in its host here (Robolectric) against the stand-in site, as the README says:
 * MyApplication and MainActivity as Android starts them, then prints the lessons the list shows.
 * Run: mvn -q test -Dtest=RunApp
 */
package host;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrera.catdog.engvidquizzes.MainActivity;
import com.fenrera.catdog.engvidquizzes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import site.LessonsSite;

@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws IOException {
        LessonsSite site = Host.startSite(LessonsSite.DEFAULT_DATA);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.quizzesList);
            View content = activity.findViewById(R.id.contentLayout);
            Host.waitFor("the lesson list", () -> content.getVisibility() == View.VISIBLE
                    && list.getAdapter().getCount() > 0);
            ListAdapter adapter = list.getAdapter();
            System.out.println("Lessons to do:");
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.println("  " + ((TextView) adapter.getView(i, null, list)).getText());
            }
        } finally {
            site.stop();
        }
    }
}
