/*
 * Applies a cancel-job reply to the detail activity. On success it stores the returned notice,
 * posts handler message 1, and broadcasts the notice ID with the first job's EmployState. A
 * refused status or failed request posts message 2, with pendingText holding the server text or
 * wfresult.
 */
package me.syrabex.view.model;

import com.model.main.data.model.CancelJobResponse;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class CancelJobCallback implements TaskCallback {
    final MDAnnouncementDetailActivity activity;
    CancelJobCallback(MDAnnouncementDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTaskResult(int totalSize, BaseResponse result) {
        if (totalSize == 200) {
            CancelJobResponse response = (CancelJobResponse) result;
            activity.pendingText = response.msg;
            if (response.status == 200) {
                activity.notice = response.body;
                activity.handler.sendEmptyMessage(1);
                // Uses the freshly stored notice, so the event carries the updated state;
                // Jobs.get(0) requires the returned notice to hold at least one job.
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
