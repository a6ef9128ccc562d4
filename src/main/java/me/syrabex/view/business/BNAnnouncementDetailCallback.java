/*
 * Turns a notice-detail reply into state on the announcement detail activity. The server message
 * goes into shareText, or a fixed fallback text if the request failed. A successful body goes into
 * notice, and the handler then gets message 1 for success or 2 for failure.
 */
package me.syrabex.view.business;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BNAnnouncementDetailCallback implements TaskCallback {
    final BNAnnouncementDetailActivity activity;

    BNAnnouncementDetailCallback(BNAnnouncementDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int status, BaseResponse response) {
        GetNoticeDetailResponse actionResult = (GetNoticeDetailResponse) response;
        // The status argument and the response's own status are checked separately, and both must
        // be 200 for message 1.
        if (status == 200) {
            activity.shareText = actionResult.msg;
            if (actionResult.status == 200) {
                activity.notice = actionResult.body;
                activity.handler.sendEmptyMessage(1);
            } else
                activity.handler.sendEmptyMessage(2);
        }
        else {
            activity.shareText = BNAnnouncementDetailActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }

    }
}
