/*
 * Redraws the pay info after NoticeDetailCallback2 has stored the new notice on the activity.
 */
package me.syrabex.view.business;

class NoticeDetailRefreshRunnable implements Runnable {
    final NoticeDetailCallback2 owner;

    NoticeDetailRefreshRunnable(NoticeDetailCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.refreshPayInfo();
    }
}
