/*
 * Binds a StatsController under the stats scope, built over the injected AsyncQuizzesListDBGateway
 * so it shares the quizzes-list data source.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.controllers.StatsController;
import com.fenrera.catdog.dal.AsyncQuizzesListDBGateway;

import dagger.Module;
import dagger.Provides;

@Module
public class StatsModule {
    @StatsScope
    @Provides
    StatsController provideStatsController(AsyncQuizzesListDBGateway asyncQuizzesListDBGateway) {
        return new StatsController(asyncQuizzesListDBGateway);
    }
}
