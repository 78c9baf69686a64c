/*
 * Supplies data-access helpers to the injection graph. The thread pool provider and the database
 * access provider are singletons, and the latter wraps the injected DBHelper.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.dal.DBAccessProvider;
import com.fenrera.catdog.dal.DBContentValuesProvider;
import com.fenrera.catdog.dal.DBHelper;
import com.fenrera.catdog.services.ListPartitioner;
import com.fenrera.catdog.services.ThreadPoolProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataAccessModule {
    @Singleton
    @Provides
    public ThreadPoolProvider provideThreadPoolProvider() {
        return new ThreadPoolProvider();
    }

    @Singleton
    @Provides
    public DBAccessProvider provideDBAccessProvider(DBHelper dbHelper) {
        return new DBAccessProvider(dbHelper);
    }

    /**
     * This method and the one below have no scope, so each injection point receives a newly
     * created object.
     */
    @Provides
    public ListPartitioner provideListPartitioner() {
        return new ListPartitioner();
    }

    @Provides
    public DBContentValuesProvider getDBGatewayValuesProvider() {
        return new DBContentValuesProvider();
    }
}
