/*
 * For a response that is not a WeChat pay response, runs the same failure text through the
 * activity's runOnUiThread.
 */
package me.syrabex.view.business;

class WxPayOtherRunnable implements Runnable {
    final WxPayRespHandler owner;

    WxPayOtherRunnable(WxPayRespHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new WxPayOtherToastRunnable(this));
    }
}
