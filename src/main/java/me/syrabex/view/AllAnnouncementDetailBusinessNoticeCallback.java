/*
 * Handles the business notice detail response for the announcement screen. It copies the server
 * msg into pendingText, then signals the activity's handler: message 1 after storing the returned
 * body as the notice, or message 2 so pendingText is shown as a toast.
 */
package me.syrabex.view;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AllAnnouncementDetailBusinessNoticeCallback implements TaskCallback {
    final AllAnnouncementDetailActivity activity;

    AllAnnouncementDetailBusinessNoticeCallback(AllAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseResponse) {
        GetNoticeDetailResponse response = (GetNoticeDetailResponse) baseResponse;
        if (resultCode == 200) {
            this.activity.pendingText = response.msg;
            if (response.status == 200) {
                this.activity.notice = response.body;
                this.activity.handler.sendEmptyMessage(1);
                return;
            }
            this.activity.handler.sendEmptyMessage(2);
            return;
        }
        // Without a usable response, pendingText falls back to the activity's static wfresult text
        // before the toast message is sent.
        this.activity.pendingText = AllAnnouncementDetailActivity.wfresult;
        this.activity.handler.sendEmptyMessage(2);
    }
}
