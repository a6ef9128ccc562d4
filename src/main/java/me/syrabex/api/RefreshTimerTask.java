/*
 * Timer task that reloads new emails through the shared state on each scheduled run.
 */
package me.syrabex.api;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    private final AppState appState;

    RefreshTimerTask(AppState appState) {
        this.appState = appState;
    }

    @Override
    public void run() {
        appState.loadNewEmails();
    }
}
