/*
 * Stores a fetched notice detail on the activity and signals its handler. Message 1 follows
 * storing the body; message 2 follows a refused status or a failed request. pendingText is always
 * set first so the handler reads the current text.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AnnouncementDetailCallback implements TaskCallback {
    final MDAnnouncementDetailActivity activity;
    AnnouncementDetailCallback(MDAnnouncementDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTaskResult(int totalSize, BaseResponse result) {
        // The cast runs before the outcome check, so result must be a GetNoticeDetailResponse or
        // null even on failure, or a ClassCastException is thrown.
        GetNoticeDetailResponse response = (GetNoticeDetailResponse) result;
        if (totalSize == 200) {

            activity.pendingText = response.msg;
            if (response.status == 200) {

                activity.notice = response.body;
                activity.handler.sendEmptyMessage(1);
            } else {

                activity.handler.sendEmptyMessage(2);
            }
        } else {
            // On a failed request the shared wfresult text replaces the server message.
            activity.pendingText = MDAnnouncementDetailActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }
    }

}
