package me.syrabex.view.adapter;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

/**
 * Shows the server's msg when the notice-detail status is not 200.
 */
class NoticeDetailFailure implements Runnable {
    final NoticeDetailCallback owner;
    private final GetNoticeDetailResponse response;

    NoticeDetailFailure(NoticeDetailCallback onTaskResult, GetNoticeDetailResponse resp) {
        this.owner = onTaskResult;
        this.response = resp;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
