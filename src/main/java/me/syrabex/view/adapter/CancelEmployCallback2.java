/*
 * Handles the reply to the read-cancel-employ request from CancelEmployClickListener2, posting
 * NoticeSelectTask to the UI thread only when both the transport status and the response status
 * are 200; any other result is dropped without a message.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.ReadCancelEmployResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class CancelEmployCallback2 implements TaskCallback {
    final CancelEmployClickListener2 parent;

    CancelEmployCallback2(CancelEmployClickListener2 cancelEmployClickListener2) {
        this.parent = cancelEmployClickListener2;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse baseResponse) {
        if (statusCode == 200) {
            ReadCancelEmployResponse readCancelEmployResponse = (ReadCancelEmployResponse) baseResponse;
            if (readCancelEmployResponse.status == 200) {
                this.parent.owner.activity.runOnUiThread(new NoticeSelectTask(this, readCancelEmployResponse));
            }
        }
    }
}
