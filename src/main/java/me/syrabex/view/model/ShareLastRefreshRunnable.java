/*
 * Posts message 1 to the activity's handler, which starts the capture-and-upload share flow.
 */
package me.syrabex.view.model;

class ShareLastRefreshRunnable implements Runnable {
    final ShareLastActivity activity;

    ShareLastRefreshRunnable(ShareLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
