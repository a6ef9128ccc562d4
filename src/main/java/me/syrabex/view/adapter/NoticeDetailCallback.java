package me.syrabex.view.adapter;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

/**
 * Receives the notice-detail result and posts one of three runnables to the adapter's activity. A
 * code of 200 with a status of 200 leads to the deposit step. A code of 200 with any other status
 * shows the server message. Any other code shows the network error.
 */
class NoticeDetailCallback implements TaskCallback {
    final NoticeAdapter owner;

    NoticeDetailCallback(NoticeAdapter noticeAdapter) {
        this.owner = noticeAdapter;
    }

    @Override
    public void onTaskResult(int code, BaseResponse resp) {
        if (code == 200) {
            // The cast assumes a GetNoticeDetailResponse arrives whenever the code is 200.
            GetNoticeDetailResponse response = (GetNoticeDetailResponse) resp;
            if (response.status == 200) {
                owner.activity.runOnUiThread(new NoticeDetailOpenDeposit(this, response));
            } else {
                owner.activity.runOnUiThread(new NoticeDetailFailure(this, response));
            }
        } else {
            owner.activity.runOnUiThread(new NoticeDetailError(this));
        }
    }
}
