/*
 * Keeps the application-wide Dagger AppComponent and creates per-screen subcomponents from it,
 * each with a new module. Each subcomponent is cached until its activity calls the matching remove
 * method, and the next get call then builds a new one. Activities reach this object through the
 * static getInstance, which is set in onCreate. The app also installs a process-wide uncaught
 * exception handler that passes the exception to the handler in place before it, then exits.
 */
package com.fenrera.catdog.engvidquizzes;

import android.app.Application;

import com.fenrera.catdog.components.AppComponent;
import com.fenrera.catdog.components.DaggerAppComponent;
import com.fenrera.catdog.components.LessonComponent;
import com.fenrera.catdog.components.QuizComponent;
import com.fenrera.catdog.components.QuizResultsComponent;
import com.fenrera.catdog.components.QuizzesListComponent;
import com.fenrera.catdog.components.StatsComponent;
import com.fenrera.catdog.modules.AppModule;
import com.fenrera.catdog.modules.DataAccessModule;
import com.fenrera.catdog.modules.LessonModule;
import com.fenrera.catdog.modules.QuizModule;
import com.fenrera.catdog.modules.QuizResultsModule;
import com.fenrera.catdog.modules.QuizzesListModule;
import com.fenrera.catdog.modules.StatsModule;

public final class MyApplication extends Application {
    private AppComponent appComponent;
    private QuizzesListComponent quizzesListComponent;
    private StatsComponent statsComponent;
    private LessonComponent lessonComponent;
    private QuizComponent quizComponent;
    private QuizResultsComponent quizResultsComponent;
    // The handler that was in place before this app's, which reports the exception.
    private Thread.UncaughtExceptionHandler previousHandler;

    // Gives activities access to the application's components.
    private static MyApplication instance;
    /**
     * This returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This is set before any component is built, so the lazy getters can be used as soon as
        // onCreate returns.
        instance = this;

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(getApplicationContext()))
                .dataAccessModule(new DataAccessModule())
                .build();

        // This replaces the default handler for every thread; the previous one is kept to report
        // the exception before the process exits.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The replacement applies to every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                handleUncaughtException(thread, ex);
            }
        });
    }

    // Components are created lazily.
    public QuizzesListComponent getQuizzesListComponent(){
        // The first call builds the subcomponent; later calls return the same one until
        // removeQuizzesListComponent clears it.
        if(quizzesListComponent == null) {
            quizzesListComponent = appComponent.getQuizzesListComponent(new QuizzesListModule());
        }

        return quizzesListComponent;
    }
    /**
     * This only drops the cached reference, so the next get call creates a new subcomponent with a
     * new QuizzesListModule.
     */
    public void removeQuizzesListComponent() {
        quizzesListComponent = null;
    }

    public StatsComponent getStatsComponent() {
        if(statsComponent == null) {
            statsComponent = appComponent.getStatsComponent(new StatsModule());
        }
        return statsComponent;
    }
    public void removeStatsComponent() {
        statsComponent = null;
    }

    public LessonComponent getLessonComponent() {
        if(lessonComponent == null) {
            lessonComponent = appComponent.getLessonComponent(new LessonModule());
        }
        return lessonComponent;
    }
    public void removeLessonComponent() {
        lessonComponent = null;
    }

    public QuizComponent getQuizComponent() {
        if(quizComponent == null) {
            quizComponent = appComponent.getQuizComponent(new QuizModule());
        }
        return quizComponent;
    }
    public void removeQuizComponent() {
        quizComponent = null;
    }

    public QuizResultsComponent getQuizResultsComponent() {
        if(quizResultsComponent == null) {
            quizResultsComponent = appComponent.getQuizResultsComponent(new QuizResultsModule());
        }
        return quizResultsComponent;
    }
    public void removeQuizResultsComponent() {
        quizResultsComponent = null;
    }

    /**
     * Handle an uncaught exception by passing it to the previous handler, then exiting the process.
     */
    public void handleUncaughtException(Thread thread, Throwable e) {
        // If there was no earlier default handler, the exception is not reported before the exit.
        if (previousHandler != null) previousHandler.uncaughtException(thread, e);
        // This ends the process with status 1 even when the previous handler returns normally.
        System.exit(1);
    }
}
