/*
 * WeChatResponseHandler posts this when a payment reply has errCode 0. Already on the UI thread,
 * it runs ShowPaySuccessRunnable immediately.
 */
package me.syrabex.view.moneypackge;

class PaySuccessHopRunnable implements Runnable {
    final WeChatResponseHandler parent;

    PaySuccessHopRunnable(WeChatResponseHandler weChatResponseHandler) {
        parent = weChatResponseHandler;
    }

    @Override
    public void run() {
        parent.activity.runOnUiThread(new ShowPaySuccessRunnable(this));
    }
}
