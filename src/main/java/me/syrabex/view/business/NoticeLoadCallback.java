/*
 * Loads a notice's jobs into the work-finish activity. On success it stores the notice body,
 * replaces the jobs list and sends handler message 1. A server status of 405 or 406 sends message
 * 406, and anything else sends message 2.
 */
package me.syrabex.view.business;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class NoticeLoadCallback implements TaskCallback {
    final WorkFinishActivity activity;

    NoticeLoadCallback(WorkFinishActivity activity){
        this.activity=activity;
    }

    @Override
    public void onTaskResult(int status, BaseResponse response) {
        GetNoticeDetailResponse actionResult = (GetNoticeDetailResponse) response;
        if (status == 200) {
            activity.titleText = actionResult.msg;
            if (actionResult.status == 200) {
                // Clearing before addAll keeps a reload from duplicating jobs.
                activity.jobs.clear();
                activity.notice = actionResult.body;
                activity.jobs.addAll(actionResult.body.Jobs);
                activity.handler.sendEmptyMessage(1);
            } else if(actionResult.status==406||actionResult.status==405){
                activity.handler.sendEmptyMessage(406);
            } else
                activity.handler.sendEmptyMessage(2);

        }
        else {
            // When the request fails, titleText gets the activity's fixed fallback text in place
            // of a server message.
            activity.titleText = WorkFinishActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }
    }
}
