/*
 * Builds a StatsController on demand. get pulls an AsyncQuizzesListDBGateway from its provider and
 * passes it to StatsModule's provider method. It rejects a null result before returning. create
 * returns a new factory. Each get call builds again.
 */
package com.fenrera.catdog.modules;

import com.fenrera.catdog.controllers.StatsController;
import com.fenrera.catdog.dal.AsyncQuizzesListDBGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsModule_ProvideStatsControllerFactory implements Factory<StatsController> {
  private final StatsModule module;
  private final Provider<AsyncQuizzesListDBGateway> gatewayProvider;

  public StatsModule_ProvideStatsControllerFactory(StatsModule module, Provider<AsyncQuizzesListDBGateway> gatewayProvider) {  
    // Checked only when assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert gatewayProvider != null;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public StatsController get() {    
    StatsController result = module.provideStatsController(gatewayProvider.get());
    // Because the provider method is not marked @Nullable, a null here fails immediately.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<StatsController> create(StatsModule module, Provider<AsyncQuizzesListDBGateway> gatewayProvider) {  
    return new StatsModule_ProvideStatsControllerFactory(module, gatewayProvider);
  }
}
