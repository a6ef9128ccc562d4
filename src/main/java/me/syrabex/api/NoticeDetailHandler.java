/*
 * Handles a notice-detail result. With HTTP 200 and status field 200, it stores the notice body as
 * AppState.currentNotice and opens BNAnnouncementDetailActivity with its NoticeID. Otherwise
 * NoticeDetailErrorTask or NoticeDetailNetworkError is posted to the activity's UI thread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.business.BNAnnouncementDetailActivity;

class NoticeDetailHandler implements TaskCallback {
    final  BusinessApi owner;
    private final Activity activity;


    NoticeDetailHandler(BusinessApi owner,Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        // The cast happens before the HTTP check, so it runs for every call, including non-200
        // ones that reach the network-error branch.
        GetNoticeDetailResponse response = (GetNoticeDetailResponse)result;
        if (statusCode == 200){
            if (response.status == 200){
                AppState.getInstance().dismissOnUiThread(activity);
                AppState.getInstance().currentNotice = response.body;
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), BNAnnouncementDetailActivity.class);
                // noticeId is read from currentNotice, which is the body stored one line earlier.
                intent.putExtra("noticeId",AppState.getInstance().currentNotice.NoticeID);
                activity.startActivity(intent);
            }else {
                activity.runOnUiThread(new NoticeDetailErrorTask(this, activity, response));
            }
        }else{
            activity.runOnUiThread(new NoticeDetailNetworkError(this, activity));
        }
    }
}
