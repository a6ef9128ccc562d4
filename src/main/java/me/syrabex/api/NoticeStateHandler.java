/*
 * Handles a notice-detail reply like the select handler, but opens SelectMDActivity only for
 * notices whose state reads employ, lock or working. The body is saved as the shared current
 * notice before that check, so other states still update it yet open nothing. Each failure path
 * dismisses first, then posts an error runnable to the UI thread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.business.SelectMDActivity;

class NoticeStateHandler implements TaskCallback {
    final  BusinessApi owner;
    private final Activity activity;
    private final int requestCode;

    NoticeStateHandler(BusinessApi owner,Activity activity, int requestCode) {
        this.owner = owner;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        GetNoticeDetailResponse response = (GetNoticeDetailResponse)result;
        if (statusCode == 200){
            if (response.status == 200){
                AppState.getInstance().dismissOnUiThread(activity);
                AppState.getInstance().currentNotice = response.body;
                // State is compared by its toString text, so any other value, including a
                // difference only in letter case, falls through with no screen and no message.
                if (response.body.State.toString().equals("employ")||response.body.State.toString().equals("lock")||response.body.State.toString().equals("working")){
                    Intent intent = new Intent();
                    intent.setClass(activity, SelectMDActivity.class);
                    intent.putExtra("code", requestCode);
                    intent.putExtra("noticeId",response.body.NoticeID);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivityForResult(intent, 333);
                }
            }else {
                AppState.getInstance().dismissOnUiThread(activity);
                activity.runOnUiThread(new ShowNoticeStateError(this, response));
            }
        }else{
            AppState.getInstance().dismissOnUiThread(activity);
            activity.runOnUiThread(new ShowStateNetworkError(this));
        }
    }
}
