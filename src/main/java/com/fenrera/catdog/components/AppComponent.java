/*
 * Declares the application-wide dependency graph. Bindings from the context, network and
 * data-access modules are kept for the life of one component instance, because it is
 * singleton-scoped. Each method takes a feature module and returns a child component that uses
 * those shared bindings alongside its own module's bindings.
 */
package com.fenrera.catdog.components;

import com.fenrera.catdog.modules.AppModule;
import com.fenrera.catdog.modules.DataAccessModule;
import com.fenrera.catdog.modules.LessonModule;
import com.fenrera.catdog.modules.NetworkModule;
import com.fenrera.catdog.modules.QuizModule;
import com.fenrera.catdog.modules.QuizResultsModule;
import com.fenrera.catdog.modules.QuizzesListModule;
import com.fenrera.catdog.modules.StatsModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application level component
 *
 */
@Singleton
@Component(
        modules = {AppModule.class, NetworkModule.class,
                DataAccessModule.class}
)
public interface AppComponent {
    QuizzesListComponent getQuizzesListComponent(QuizzesListModule module);
    StatsComponent getStatsComponent(StatsModule module);
    LessonComponent getLessonComponent(LessonModule module);
    QuizComponent getQuizComponent(QuizModule module);
    QuizResultsComponent getQuizResultsComponent(QuizResultsModule module);
}
