/*
 * Shows the message from a card share response whose status was not 200, as a toast on the UI
 * thread.
 */
package me.syrabex.view.model;

import com.model.main.data.user.ShareResponse;

import me.syrabex.util.AppUtils;

class ShareMcardErrorRunnable implements Runnable {
    final ShareMcardCallback callback;
    private final ShareResponse out;

    ShareMcardErrorRunnable(ShareMcardCallback callback, ShareResponse out) {
        this.callback = callback;
        this.out = out;
    }

    @Override
    public void run() {
        //失败
        AppUtils.showToastWithDefault("", out.msg);
    }

}
