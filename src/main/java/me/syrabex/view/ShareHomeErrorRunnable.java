/*
 * Shows a toast with the msg text of a share response whose status was not 200.
 * ShareHomeTaskCallback runs it on the UI thread.
 */
package me.syrabex.view;

import com.model.main.data.user.ShareResponse;

import me.syrabex.util.AppUtils;

class ShareHomeErrorRunnable implements Runnable {
    final ShareHomeTaskCallback owner;
    private final ShareResponse response;

    ShareHomeErrorRunnable(ShareHomeTaskCallback owner, ShareResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
