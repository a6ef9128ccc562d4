/*
 * Calls updateTabs on the main tab screen; MainTabRefreshEventListener posts it to the UI thread.
 */
package me.syrabex.view.business;

class MainTabRefreshRunnable implements Runnable {
    final MainTabRefreshEventListener owner;

    MainTabRefreshRunnable(MainTabRefreshEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.updateTabs();
    }
}
