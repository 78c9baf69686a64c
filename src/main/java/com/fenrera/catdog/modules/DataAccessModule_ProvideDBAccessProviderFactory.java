/*
 * Builds a DBAccessProvider by taking a DBHelper from the injected provider and handing it to
 * DataAccessModule.provideDBAccessProvider. Each get repeats both steps, so whether one DBHelper
 * is shared depends on how that provider is bound.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.dal.DBAccessProvider;
import com.fenrera.catdog.dal.DBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataAccessModule_ProvideDBAccessProviderFactory implements Factory<DBAccessProvider> {
  private final DataAccessModule module;
  private final Provider<DBHelper> dbHelperProvider;

  public DataAccessModule_ProvideDBAccessProviderFactory(DataAccessModule module, Provider<DBHelper> dbHelperProvider) {
    assert module != null;
    this.module = module;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public DBAccessProvider get() {
    // The DBHelper is fetched here at get time, not in the constructor, so it is only built when a
    // DBAccessProvider is actually requested.
    DBAccessProvider result = module.provideDBAccessProvider(dbHelperProvider.get());
    // A null DBAccessProvider fails here instead of reaching the gateways that use it.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<DBAccessProvider> create(DataAccessModule module, Provider<DBHelper> dbHelperProvider) {
    return new DataAccessModule_ProvideDBAccessProviderFactory(module, dbHelperProvider);
  }
}
