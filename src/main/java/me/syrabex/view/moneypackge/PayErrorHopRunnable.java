/*
 * WeChatResponseHandler posts this for a response whose type is not 5. Already on the UI thread,
 * runOnUiThread runs ShowPayErrorRunnable at once.
 */
package me.syrabex.view.moneypackge;

class PayErrorHopRunnable implements Runnable{
    final WeChatResponseHandler parent;

    PayErrorHopRunnable(WeChatResponseHandler weChatResponseHandler) {
        parent = weChatResponseHandler;
    }

    @Override
    public void run() {
        parent.activity.runOnUiThread(new ShowPayErrorRunnable(this));
    }
}
