/*
 * Receives the current user's notice list. Only when both the HTTP status and the body status are
 * 200 does it replace activity.sends with the returned notices and post
 * InvitationListRefreshRunnable, which copies them into the adapter on the UI thread. Any other
 * outcome is ignored, and the list on screen stays unchanged.
 */
package me.syrabex.view.business;

import com.model.main.data.business.GetMyNoticeListResponse;

import org.apache.http.HttpStatus;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class InvitationListCallback implements TaskCallback {
    final InvitationActivity activity;

    InvitationListCallback(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        if (statusCode != HttpStatus.SC_OK) {
            return;
        }
        GetMyNoticeListResponse noticeResp = (GetMyNoticeListResponse) response;
        if (noticeResp.status == HttpStatus.SC_OK) {
            activity.sends.clear();
            activity.sends.addAll(noticeResp.body);

            activity.runOnUiThread(new InvitationListRefreshRunnable(this));
        }
    }
}
