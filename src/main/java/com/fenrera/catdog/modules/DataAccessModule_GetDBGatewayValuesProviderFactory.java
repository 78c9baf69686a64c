/*
 * Supplies the DBContentValuesProvider that DataAccessModule.getDBGatewayValuesProvider returns.
 * The class keeps no instance of its own, so each get calls the module again.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.dal.DBContentValuesProvider;

import dagger.internal.Factory;

public final class DataAccessModule_GetDBGatewayValuesProviderFactory implements Factory<DBContentValuesProvider> {
  private final DataAccessModule module;

  public DataAccessModule_GetDBGatewayValuesProviderFactory(DataAccessModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DBContentValuesProvider get() {
    DBContentValuesProvider result = module.getDBGatewayValuesProvider();
    // A null from the module method ends here as a NullPointerException, so classes that receive
    // this value never get null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<DBContentValuesProvider> create(DataAccessModule module) {
    return new DataAccessModule_GetDBGatewayValuesProviderFactory(module);
  }
}
