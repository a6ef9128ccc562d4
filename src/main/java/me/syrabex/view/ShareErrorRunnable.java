/*
 * Shows a toast with the server's msg from a share response whose status was not 200.
 * ShareTaskCallback posts it to the UI thread and passes the response in.
 */
package me.syrabex.view;

import com.model.main.data.user.ShareResponse;

import me.syrabex.util.AppUtils;

class ShareErrorRunnable implements Runnable {
    final ShareTaskCallback owner;
    private final ShareResponse response;

    ShareErrorRunnable(ShareTaskCallback owner, ShareResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
