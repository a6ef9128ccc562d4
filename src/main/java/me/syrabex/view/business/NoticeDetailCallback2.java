/*
 * Loads a fresh notice for PayWorkActivity. On HTTP 200 with body status 200 it stores the notice
 * on the activity and posts a pay-info refresh. A non-200 body status posts the server message,
 * and a failed request posts a network error.
 */
package me.syrabex.view.business;

import com.model.main.data.business.GetNoticeDetailResponse;

import org.apache.http.HttpStatus;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class NoticeDetailCallback2 implements TaskCallback {
    final PayWorkActivity activity;

    NoticeDetailCallback2(PayWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        // A response that is not a GetNoticeDetailResponse, or a null response with HTTP 200, is
        // caught here. It is only printed as a stack trace; the user sees nothing.
        try {
            GetNoticeDetailResponse noticeResp = (GetNoticeDetailResponse) response;
            if (statusCode == HttpStatus.SC_OK) {
                if (noticeResp.status == HttpStatus.SC_OK) {
                    // The notice is stored before the refresh is posted, so refreshPayInfo reads
                    // the new value.
                    activity.notice = noticeResp.body;

                    activity.runOnUiThread(new NoticeDetailRefreshRunnable(this));
                } else {
                    activity.runOnUiThread(new NoticeDetailErrorRunnable(this, noticeResp));
                }
            } else {
                activity.runOnUiThread(new NoticeDetailFailRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
