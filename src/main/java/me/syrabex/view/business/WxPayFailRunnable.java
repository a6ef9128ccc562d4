/*
 * Runs the failure toast through the pay screen's runOnUiThread, which runs it at once when
 * already on the UI thread.
 */
package me.syrabex.view.business;

class WxPayFailRunnable implements Runnable {
    final WxPayRespHandler owner;

    WxPayFailRunnable(WxPayRespHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new WxPayFailToastRunnable(this));
    }
}
