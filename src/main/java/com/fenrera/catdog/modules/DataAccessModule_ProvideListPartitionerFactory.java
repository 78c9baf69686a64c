/*
 * Supplies the ListPartitioner from DataAccessModule.provideListPartitioner. The class holds only
 * the module and calls it afresh on every get.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.services.ListPartitioner;

import dagger.internal.Factory;

public final class DataAccessModule_ProvideListPartitionerFactory implements Factory<ListPartitioner> {
  private final DataAccessModule module;

  public DataAccessModule_ProvideListPartitionerFactory(DataAccessModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ListPartitioner get() {
    ListPartitioner result = module.provideListPartitioner();
    // A null result throws a NullPointerException rather than passing null on to the classes that
    // use a ListPartitioner.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ListPartitioner> create(DataAccessModule module) {
    return new DataAccessModule_ProvideListPartitionerFactory(module);
  }
}
