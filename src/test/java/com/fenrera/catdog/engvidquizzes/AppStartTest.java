/*
 * Checks two things about app start under Robolectric. The first screen opens on its loading
 * layout with the content and error layouts hidden. An uncaught exception raised after the
 * application's onCreate still reaches, as the very same object, the default handler that was set
 * before onCreate ran.
 */
package com.fenrera.catdog.engvidquizzes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsThroughItsApplicationOnTheLoadingLayout() {
        // create and start run no queued message, so no reply from the DB or the site is in yet.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().get();

        // Robolectric creates the application class named in the manifest, so this confirms
        // MyApplication is the one in use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // create and start run no queued message, so only the loading layout can be showing here.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.errorLayout).getVisibility());
    }

    @Test
    public void anUncaughtExceptionReachesTheHandlerThatWasThereBefore() {
        // The earlier handler is saved and put back in finally, so later tests do not inherit the
        // throwing handler set below.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        RuntimeException crash = new RuntimeException("crash");
        try {
            // stands for the platform's handler, which reports the exception and never returns
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                throw new IllegalStateException("reported", e);
            });
            // onCreate runs after the throwing handler is set, so whatever default handler
            // onCreate leaves in place must end in that one.
            RuntimeEnvironment.getApplication().onCreate();
            IllegalStateException reported = assertThrows(IllegalStateException.class, () ->
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash));
            // assertSame proves the exact exception object reached the earlier handler, not a
            // copy.
            assertSame(crash, reported.getCause());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
