/*
 * For any event, whatever its name and arguments, posts MainTabLoginRunnable to the UI thread.
 * That runnable marks the badge dismissed and updates the tabs.
 */
package me.syrabex.view.business;

import me.syrabex.event.EventListener;

class MainTabLoginEventListener implements EventListener {
    final MainTabActivity activity;

    MainTabLoginEventListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String n, String m) {
        activity.runOnUiThread(new MainTabLoginRunnable(this));
    }
}
