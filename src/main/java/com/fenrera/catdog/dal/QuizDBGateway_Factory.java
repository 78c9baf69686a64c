/*
 * Supplies QuizDBGateway instances to Dagger: each get call constructs a new gateway from what the
 * two providers return at that moment, and that constructor opens the database connection.
 */
package com.fenrera.catdog.dal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizDBGateway_Factory implements Factory<QuizDBGateway> {
  private final Provider<DBAccessProvider> dbAccessProvider;

  private final Provider<DBContentValuesProvider> providerProvider;

  public QuizDBGateway_Factory(Provider<DBAccessProvider> dbAccessProvider, Provider<DBContentValuesProvider> providerProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert dbAccessProvider != null;
    this.dbAccessProvider = dbAccessProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public QuizDBGateway get() {  
    return new QuizDBGateway(dbAccessProvider.get(), providerProvider.get());
  }

  public static Factory<QuizDBGateway> create(Provider<DBAccessProvider> dbAccessProvider, Provider<DBContentValuesProvider> providerProvider) {  
    return new QuizDBGateway_Factory(dbAccessProvider, providerProvider);
  }
}
