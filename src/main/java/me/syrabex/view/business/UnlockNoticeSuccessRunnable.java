/*
 * Applies a successful unlock on the UI thread: the returned notice replaces both AppState's
 * current notice and the activity's, then the signup button is refreshed.
 */
package me.syrabex.view.business;

import com.model.main.data.business.UnlockNoticeResponse;

import me.syrabex.api.AppState;

class UnlockNoticeSuccessRunnable implements Runnable {

    private final UnlockNoticeResponse res;
    final UnlockNoticeTaskCallback cb;

    UnlockNoticeSuccessRunnable(UnlockNoticeTaskCallback cb, UnlockNoticeResponse res) {
        this.cb = cb;
        this.res = res;
    }

    @Override
    public void run() {
        AppState.getInstance().currentNotice = res.body;
        cb.activity.notice = res.body;
        cb.activity.refreshSignupButton();
    }
}
