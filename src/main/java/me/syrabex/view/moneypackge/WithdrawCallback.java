/*
 * Handles the withdrawal reply for MentionNowActivity. pendingInput receives the server message,
 * or wfresult when the code is not 200. The activity handler gets 4 when the status is 200 and 2
 * in every other case.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.TakeMoneyResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class WithdrawCallback implements TaskCallback {
    final WithdrawClickListener parent;

    WithdrawCallback(WithdrawClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTaskResult(final int code, final BaseResponse result) {
        if (code == 200) {
            TakeMoneyResponse rp = (TakeMoneyResponse) result;
            parent.activity.pendingInput = rp.msg;
            if (rp.status == 200) {
                parent.activity.handler.sendEmptyMessage(4);
            } else {
                parent.activity.handler.sendEmptyMessage(2);
            }
        } else {
            parent.activity.pendingInput = MentionNowActivity.wfresult;
            parent.activity.handler.sendEmptyMessage(2);
        }
    }
}
