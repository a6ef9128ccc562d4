/*
 * Handles the read-request reply for one conversation and passes the outcome to the activity's
 * handler. The handler's messages carry no payload, so selectedSender is set before each send. It
 * gets the reply's msg on task code 200, otherwise BNMessageActivity.wfresult. Only status 200
 * marks the adapter row read and saves the cache before sending message 1; every other outcome
 * sends message 2.
 */
package me.syrabex.view.business;

import com.model.main.data.user.ReadEmailResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class EmailReadCallback implements TaskCallback {
    final EmailItemClickListener parent;
    private final int position;

    EmailReadCallback(EmailItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onTaskResult(int code, BaseResponse result) {
        final ReadEmailResponse rsp = (ReadEmailResponse) result;
        if (code == 200) {
            parent.activity.selectedSender = rsp.msg;
            if (rsp.status == 200) {
                parent.activity.messageAdapter.getItems().get(position).IsRead = 1;
                AppState.getInstance().saveUserCache();
                //更改已读界面
                parent.activity.handler.sendEmptyMessage(1);
            } else {
                parent.activity.handler.sendEmptyMessage(2);
            }
        } else {
            parent.activity.selectedSender = BNMessageActivity.wfresult;
            parent.activity.handler.sendEmptyMessage(2);
        }
    }
}
