package me.syrabex.view.adapter;

import com.model.main.data.business.CancelNoticeResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

/**
 * Receives the result of a notice-cancel request and posts a runnable to the adapter's activity.
 * It posts the reload runnable when both the code and the status are 200, the failure runnable
 * when only the code is 200, and the error runnable otherwise.
 */
class CancelNoticeCallback implements TaskCallback {
    final NoticeAdapter owner;

    CancelNoticeCallback(NoticeAdapter noticeAdapter) {
        this.owner = noticeAdapter;
    }

    @Override
    public void onTaskResult(int code, BaseResponse resp) {
        if (code == 200) {
            // The cast assumes a CancelNoticeResponse arrives whenever the code is 200.
            CancelNoticeResponse response = (CancelNoticeResponse) resp;
            if (response.status == 200) {
                owner.activity.runOnUiThread(new CancelNoticeRefresh(this));
            } else {
                owner.activity.runOnUiThread(new CancelNoticeFailure(this, response));
            }
        } else {
            owner.activity.runOnUiThread(new CancelNoticeError(this));
        }
    }
}
