/*
 * Dagger Factory for DBHelper. Each get() builds a new helper from the current Context, then runs
 * the members injector on it before returning it.
 */
package com.fenrera.catdog.dal;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBHelper_Factory implements Factory<DBHelper> {
  private final MembersInjector<DBHelper> membersInjector;
  private final Provider<Context> contextProvider;

  public DBHelper_Factory(
      MembersInjector<DBHelper> membersInjector, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DBHelper get() {
    DBHelper instance = new DBHelper(contextProvider.get());
    // Members are injected only after construction, so the constructor cannot rely on injected
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DBHelper> create(
      MembersInjector<DBHelper> membersInjector, Provider<Context> contextProvider) {
    return new DBHelper_Factory(membersInjector, contextProvider);
  }
}
