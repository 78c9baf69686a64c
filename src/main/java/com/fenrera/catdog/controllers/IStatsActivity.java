/*
 * Callback through which StatsController hands over progress read from the database.
 */
package com.fenrera.catdog.controllers;

import com.fenrera.catdog.models.MyProgress;

public interface IStatsActivity {
    void onCompleted(MyProgress progress);
}
