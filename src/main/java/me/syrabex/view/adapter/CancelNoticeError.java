package me.syrabex.view.adapter;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

/**
 * Transport-failure path for a notice cancel: it dismisses through AppState first and then shows
 * the network error.
 */
class CancelNoticeError implements Runnable {
    final CancelNoticeCallback owner;

    CancelNoticeError(CancelNoticeCallback onTaskResult) {
        this.owner = onTaskResult;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(owner.owner.activity);
        AppUtils.showNetworkError();
    }
}
