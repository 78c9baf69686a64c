/*
 * Builds the QuizzesListController under its own scope. It feeds the controller the injected
 * Context, request queue, listener provider, request builder and list database gateway. It adds a
 * parser created inline.
 */
package com.fenrera.catdog.modules;

import android.content.Context;

import com.fenrera.catdog.controllers.QuizzesListController;
import com.fenrera.catdog.dal.AsyncQuizzesListDBGateway;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.parsers.QuizzesListParser;
import com.fenrera.catdog.services.QueueListenersProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class QuizzesListModule {
    @QuizzesListScope
    @Provides
    QuizzesListController provideListController(
            Context context,
            VolleyQueue volleyQueue,
            QueueListenersProvider queueListenersProvider,
            RequestsBuilder requestsBuilder,
            AsyncQuizzesListDBGateway asyncQuizzesListDBGateway) {
        // The parser is created here rather than injected, so each controller built gets its own
        // QuizzesListParser.
        return new QuizzesListController(
                context,
                volleyQueue,
                queueListenersProvider,
                requestsBuilder,
                new QuizzesListParser(),
                asyncQuizzesListDBGateway);
    }
}
