/*
 * Toasts the server's msg from an UnlockNoticeResponse. It is posted to the UI thread when bizcode
 * is 200 but status is not.
 */
package me.syrabex.view.business;

import com.model.main.data.business.UnlockNoticeResponse;

import me.syrabex.util.AppUtils;

class UnlockNoticeFailRunnable implements Runnable {

    private final UnlockNoticeResponse res;
    final UnlockNoticeTaskCallback cb;

    UnlockNoticeFailRunnable(UnlockNoticeTaskCallback cb, UnlockNoticeResponse res) {
        this.cb = cb;
        this.res = res;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", res.msg);
    }
}
