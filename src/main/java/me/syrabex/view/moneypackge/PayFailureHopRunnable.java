/*
 * WeChatResponseHandler posts this when a payment reply has a nonzero errCode. Already on the UI
 * thread, it runs ShowPayFailureRunnable immediately.
 */
package me.syrabex.view.moneypackge;

class PayFailureHopRunnable implements Runnable{
    final WeChatResponseHandler parent;

    PayFailureHopRunnable(WeChatResponseHandler weChatResponseHandler) {
        parent = weChatResponseHandler;
    }

    @Override
    public void run() {
        parent.activity.runOnUiThread(new ShowPayFailureRunnable(this));
    }
}
