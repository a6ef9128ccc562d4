/*
 * Completes the cancel-employ request started by AllAnnouncementDetailRejectClickListener,
 * reaching the activity through that listener's activity field. Success swaps in the returned
 * notice and sends handler message 1 to redraw. Body status 405 or 406 sends 406, which toasts and
 * exits. Other statuses and transport failures send 2 to toast pendingText.
 */
package me.syrabex.view;

import com.model.main.data.model.CancelEmployResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AllAnnouncementDetailRejectCallback implements TaskCallback {
    final AllAnnouncementDetailRejectClickListener rejectClickListener;

    AllAnnouncementDetailRejectCallback(AllAnnouncementDetailRejectClickListener rejectClickListener) {
        this.rejectClickListener = rejectClickListener;
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseResponse) {
        if (resultCode == 200) {
            CancelEmployResponse response = (CancelEmployResponse) baseResponse;
            // pendingText is set before any message is sent, so the handler's toast for codes 2
            // and 406 shows the server's text.
            this.rejectClickListener.activity.pendingText = response.msg;
            if (response.status == 200) {
                this.rejectClickListener.activity.notice = response.body;
                this.rejectClickListener.activity.handler.sendEmptyMessage(1);
                return;
            } else if (response.status == 406 || response.status == 405) {
                this.rejectClickListener.activity.handler.sendEmptyMessage(406);
                return;
            } else {
                this.rejectClickListener.activity.handler.sendEmptyMessage(2);
                return;
            }
        }
        this.rejectClickListener.activity.pendingText = AllAnnouncementDetailActivity.wfresult;
        this.rejectClickListener.activity.handler.sendEmptyMessage(2);
    }
}
