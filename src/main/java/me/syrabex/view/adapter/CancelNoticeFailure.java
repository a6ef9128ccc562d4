package me.syrabex.view.adapter;

import com.model.main.data.business.CancelNoticeResponse;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

/**
 * Server-rejection path for a notice cancel: it dismisses through AppState, then shows the
 * server's msg.
 */
class CancelNoticeFailure implements Runnable {
    final CancelNoticeCallback owner;
    private final CancelNoticeResponse response;

    CancelNoticeFailure(CancelNoticeCallback onTaskResult, CancelNoticeResponse response) {
        this.owner = onTaskResult;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(owner.owner.activity);
        AppUtils.showToastWithDefault("", response.msg);
    }
}
