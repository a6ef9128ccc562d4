package me.syrabex.view.model;

import com.model.main.data.model.RequestJobResponse;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * Applies a job-request reply to the detail activity. On success it replaces the notice, posts
 * handler message 1, and broadcasts the notice ID with the first job's EmployState on the
 * employstate key. Otherwise it posts message 2, after pendingText has been set to the server text
 * or wfresult.
 */
class JobRequestCallback implements TaskCallback {
    final MDAnnouncementDetailActivity activity;
    JobRequestCallback(MDAnnouncementDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTaskResult(int totalSize, BaseResponse result) {
        if (totalSize == 200) {
            RequestJobResponse response = (RequestJobResponse) result;
            activity.pendingText = response.msg;
            if (response.status == 200) {
                activity.notice = response.body;
                activity.handler.sendEmptyMessage(1);
                // Reads Jobs.get(0) of the new notice, so the server's notice must contain at
                // least one job; message 1 is already queued before this line runs.
                EventBus.getInstance().dispatch("com.model.notice.employstate", activity.notice.NoticeID.toString(), activity.notice.Jobs.get(0).EmployState.toString());
            } 
            else {

                activity.handler.sendEmptyMessage(2);
            }
        } else {
            activity.pendingText = MDAnnouncementDetailActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }
    }
}
