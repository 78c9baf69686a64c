/*
 * Reads the user's progress through AsyncQuizzesListDBGateway and passes it to an attached
 * IStatsActivity. getProgress gives the gateway a Handler wrapping this controller, so the reply
 * arrives in handleMessage.
 */
package com.fenrera.catdog.controllers;

import android.os.Handler;
import android.os.Message;

import com.fenrera.catdog.dal.AsyncQuizzesListDBGateway;
import com.fenrera.catdog.models.MyProgress;

public class StatsController implements Handler.Callback {
    private AsyncQuizzesListDBGateway gateway;
    private IStatsActivity activity;

    public StatsController(AsyncQuizzesListDBGateway gateway) {
        this.gateway = gateway;
    }

    public void setActivity(IStatsActivity activity) {
        this.activity = activity;
    }

    public void getProgress() {
        gateway.getProgress(new Handler(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The reply is dropped if no view is attached, since no result is stored.
        MyProgress progress = (MyProgress)msg.obj;

        if (activity != null)
            activity.onCompleted(progress);

        return true;
    }

    public void closeConnection() {
        gateway.closeDBConnection();
    }

    public void openConnection() {
        gateway.openDBConnection();
    }
}
