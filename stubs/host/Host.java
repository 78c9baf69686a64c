/*
 * Stand-in for the device that hosts the app; Robolectric is the host here. It starts the
 * stand-in site on the port that the app's settings name, runs the main thread's queue until a
 * screen shows what is awaited (replies from the DB pool and Volley come in on that queue), and
 * hands the host's part on when the user goes on: the next intent that the app started.
 */
package host;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenrera.catdog.engvidquizzes.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import site.LessonsSite;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    private static final long TIMEOUT_MS = 15000;

    private Host() {
    }

    public static LessonsSite startSite(Path data) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        return LessonsSite.start(Uri.parse(context.getString(R.string.domainUrl)).getPort(), data);
    }

    /** Runs the main thread's messages one at a time until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** The next activity intent that the app started, as the host would receive it. */
    public static Intent nextStartedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
