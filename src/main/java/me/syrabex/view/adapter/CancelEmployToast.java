/*
 * Shows the message from a cancel-employ response as a toast, with an empty default; it holds the
 * CancelEmployCallback it was given but does not read it.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.CancelEmployResponse;

import me.syrabex.util.AppUtils;

class CancelEmployToast implements Runnable {
    final CancelEmployCallback owner;
    private final CancelEmployResponse response;

    CancelEmployToast(CancelEmployCallback cancelEmployCallback, CancelEmployResponse cancelEmployResponse) {
        this.owner = cancelEmployCallback;
        this.response = cancelEmployResponse;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", this.response.msg);
    }
}
