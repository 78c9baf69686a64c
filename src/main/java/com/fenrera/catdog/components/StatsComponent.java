/*
 * Child graph for stats, under the stats scope, that exposes only the stats controller built from
 * its stats module.
 */
package com.fenrera.catdog.components;

import com.fenrera.catdog.controllers.StatsController;
import com.fenrera.catdog.modules.StatsModule;
import com.fenrera.catdog.modules.StatsScope;

import dagger.Subcomponent;

/**
 * Stats subcomponent
 *
 */
@StatsScope
@Subcomponent(modules = StatsModule.class)
public interface StatsComponent {
    StatsController provideStatsController();
}
