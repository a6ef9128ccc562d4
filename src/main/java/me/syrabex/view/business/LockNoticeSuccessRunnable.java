/*
 * Applies a successful lock response on the UI thread: the returned notice is stored both in
 * AppState and on the activity, then the signup button is refreshed to match it.
 */
package me.syrabex.view.business;

import com.model.main.data.business.LockNoticeResponse;

import me.syrabex.api.AppState;

class LockNoticeSuccessRunnable implements Runnable {

    private final LockNoticeResponse res;
    final LockNoticeTaskCallback cb;

    LockNoticeSuccessRunnable(LockNoticeTaskCallback cb, LockNoticeResponse res) {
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
