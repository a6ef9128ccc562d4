/*
 * Wraps the pay screen's refreshPayInfo in a Runnable so it can be posted to the UI thread.
 */
package me.syrabex.view.business;

class PayRefreshRunnable implements Runnable {
    final PayWorkActivity activity;

    PayRefreshRunnable(PayWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshPayInfo();
    }
}
