/*
 * Supplies QuizzesListDBGateway instances to Dagger: each get call builds a new gateway from
 * whatever the DBAccessProvider and DBContentValuesProvider providers return, and that constructor
 * opens the database connection before the gateway is handed out.
 */
package com.fenrera.catdog.dal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizzesListDBGateway_Factory implements Factory<QuizzesListDBGateway> {
  private final Provider<DBAccessProvider> dbAccessProvider;

  private final Provider<DBContentValuesProvider> contentValuesProvider;

  public QuizzesListDBGateway_Factory(Provider<DBAccessProvider> dbAccessProvider, Provider<DBContentValuesProvider> contentValuesProvider) {  
    // These null checks are skipped unless Java assertions are enabled at runtime.
    assert dbAccessProvider != null;
    this.dbAccessProvider = dbAccessProvider;
    assert contentValuesProvider != null;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public QuizzesListDBGateway get() {  
    return new QuizzesListDBGateway(dbAccessProvider.get(), contentValuesProvider.get());
  }

  public static Factory<QuizzesListDBGateway> create(Provider<DBAccessProvider> dbAccessProvider, Provider<DBContentValuesProvider> contentValuesProvider) {  
    return new QuizzesListDBGateway_Factory(dbAccessProvider, contentValuesProvider);
  }
}
