/*
 * Handles the cancel-employment reply requested by CancelEmployClickListener and reaches the
 * activity through that listener. On success it stores the returned notice, posts handler message
 * 1, and broadcasts the notice ID and EmployState on the employstate event key. Otherwise it posts
 * message 2, with pendingText holding the server text or wfresult.
 */
package me.syrabex.view.model;

import com.model.main.data.model.CancelEmployResponse;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class CancelEmployCallback implements TaskCallback {

    final CancelEmployClickListener listener;
    CancelEmployCallback(CancelEmployClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onTaskResult(int totalSize, BaseResponse result) {
        if (totalSize == 200) {
            CancelEmployResponse response = (CancelEmployResponse) result;
            listener.activity.pendingText = response.msg;
            if (response.status == 200) {
                listener.activity.notice = response.body;
                listener.activity.handler.sendEmptyMessage(1);
                // The notice is read after being replaced, so the broadcast carries the server's
                // new state; here EmployState is taken from the notice itself, not from its first
                // job. A null NoticeID or EmployState throws after message 1 has been posted.
                EventBus.getInstance().dispatch("com.model.notice.employstate", listener.activity.notice.NoticeID.toString(), listener.activity.notice.EmployState.toString());

            } 
            else {

                listener.activity.handler.sendEmptyMessage(2);
            }
        } else {
            listener.activity.pendingText = MDAnnouncementDetailActivity.wfresult;
            listener.activity.handler.sendEmptyMessage(2);
        }
    }
}
