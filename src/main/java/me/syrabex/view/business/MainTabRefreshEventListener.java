/*
 * Ignores the event name and arguments and posts MainTabRefreshRunnable. Every delivered event
 * therefore leads to a tab update on the UI thread.
 */
package me.syrabex.view.business;

import me.syrabex.event.EventListener;

class MainTabRefreshEventListener implements EventListener {
    final MainTabActivity activity;

    MainTabRefreshEventListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String n, String m) {
        activity.runOnUiThread(new MainTabRefreshRunnable(this));
    }
}
