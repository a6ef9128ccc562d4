/*
 * Sets badgeDismissed before calling updateTabs, so the flag is already set when the tabs are
 * updated.
 */
package me.syrabex.view.business;

class MainTabLoginRunnable implements Runnable {
    final MainTabLoginEventListener owner;

    MainTabLoginRunnable(MainTabLoginEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.badgeDismissed = true;
        owner.activity.updateTabs();
    }
}
