/*
 * The UI-thread success step, run after ShareTaskListener has stored targetUrl and shareText. It
 * calls share(), dismisses through AppState, and then opens the share panel through socialService.
 */
package me.syrabex.view.business;

import me.syrabex.api.AppState;

class ShareSuccessRunnable implements Runnable {
    final ShareTaskListener listener;

    ShareSuccessRunnable(ShareTaskListener sharetasklistener) {
        listener = sharetasklistener;
    }

    @Override
    public void run() {
        listener.activity.share();
        AppState.getInstance().dismissOnUiThread(listener.activity);
        listener.activity.socialService.openShare(listener.activity,false);
    }
}
