/*
 * Shows the server's msg from a LockNoticeResponse as a toast. It is posted to the UI thread when
 * bizcode is 200 but status is not.
 */
package me.syrabex.view.business;

import com.model.main.data.business.LockNoticeResponse;

import me.syrabex.util.AppUtils;

class LockNoticeFailRunnable implements Runnable {

    private final LockNoticeResponse res;
    final LockNoticeTaskCallback cb;

    LockNoticeFailRunnable(LockNoticeTaskCallback cb, LockNoticeResponse res) {
        this.cb = cb;
        this.res = res;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", res.msg);
    }
}
