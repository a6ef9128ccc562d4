/*
 * Shows the server's failure message from a cancel-notice response as a toast; the cancel callback
 * posts it to the UI thread.
 */
package me.syrabex.view.business;

import com.model.main.data.business.CancelNoticeResponse;

import me.syrabex.util.AppUtils;

class CancelFailureMessageRunnable implements Runnable {
    final BNCancelNoticeCallback callback;
    private final CancelNoticeResponse response;

    CancelFailureMessageRunnable(BNCancelNoticeCallback callback, CancelNoticeResponse response){
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
