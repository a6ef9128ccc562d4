/*
 * Receives the result of an add-notice request and passes it to the preview activity's handler. It
 * sends message 1 only when both the HTTP code and the response's own status are 200, and message
 * 2 otherwise. lastMessage, and notice on success, are written before the message goes out, so the
 * handler sees them when it runs.
 */
package me.syrabex.view.business;

import com.model.main.data.business.AddNoticeResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddNoticeTaskCallback implements TaskCallback {
    final BNMyAnnouncementPreviewActivity activity;
    
    AddNoticeTaskCallback(BNMyAnnouncementPreviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        // The cast assumes the task always delivers an AddNoticeResponse; any other type throws
        // ClassCastException here.
        AddNoticeResponse result = (AddNoticeResponse) response;
        if (statusCode == 200) {
            this.activity.lastMessage = result.msg;
            if (result.status == 200) {
                this.activity.notice = result.body;
                this.activity.handler.sendEmptyMessage(1);
                return;
            }
            this.activity.handler.sendEmptyMessage(2);
            return;
        }
        this.activity.lastMessage = BNMyAnnouncementPreviewActivity.wfresult;
        this.activity.handler.sendEmptyMessage(2);
    }
}
