/*
 * Receives the notice-detail response and reports the outcome to noticeHandler. On success it
 * sends message 1 with the intent's code extra in arg1, and otherwise it sends message 2.
 * filterContent is set first because the handler toasts that text.
 */
package me.syrabex.view.business;

import android.os.Message;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class GetNoticeDetailCallback implements TaskCallback {

    final SelectMDActivity activity;

    GetNoticeDetailCallback(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int bizcode, BaseResponse response) {
        final GetNoticeDetailResponse res = (GetNoticeDetailResponse) response;
        // Message 1 needs both bizcode 200 and status 200, and failing either check sends message
        // 2.
        if (bizcode == 200) {
            activity.filterContent = res.msg;
            if (res.status == 200) {
                activity.notice = res.body;
                // The code defaults to 0 when absent, and SelectMDMessageHandler switches to
                // segment 1 only when arg1 is 1.
                int code = activity.getIntent().getIntExtra("code", 0);
                Message message = new Message();
                message.what = 1;
                message.arg1 = code;
                activity.noticeHandler.sendMessage(message);
            } else {
                activity.noticeHandler.sendEmptyMessage(2);
            }
        } else {
            activity.filterContent = SelectMDActivity.wfresult;
            activity.noticeHandler.sendEmptyMessage(2);
        }
    }
}
