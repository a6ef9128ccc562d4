/*
 * Applies a ReadCancelEmploy reply to the detail activity. On success it stores the returned
 * notice, broadcasts the notice ID with its first job's EmployState, then posts handler message 1.
 * A refused status or failed request posts message 2, after pendingText has been set.
 */
package me.syrabex.view.model;

import com.model.main.data.model.ReadCancelEmployResponse;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ReadCancelEmployCallback implements TaskCallback {
    final MDAnnouncementDetailActivity activity;
    ReadCancelEmployCallback(MDAnnouncementDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTaskResult(int totalSize, BaseResponse result) {
        if (totalSize == 200) {
            ReadCancelEmployResponse response = (ReadCancelEmployResponse) result;
            activity.pendingText = response.msg;
            if (response.status == 200) {

                activity.notice = response.body;
                // Unlike the other notice callbacks, the event is sent before message 1 is posted;
                // Jobs.get(0) needs at least one job in the returned notice.
                EventBus.getInstance().dispatch("com.model.notice.employstate", activity.notice.NoticeID.toString(), activity.notice.Jobs.get(0).EmployState.toString());
                activity.handler.sendEmptyMessage(1);
            } else {

                activity.handler.sendEmptyMessage(2);
            }
        } else {
            activity.pendingText = MDAnnouncementDetailActivity.wfresult;
            activity.handler.sendEmptyMessage(2);
        }
    }
}
