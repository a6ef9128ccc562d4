/*
 * Handles a my-info result before opening BNAuthenticationActivity. With HTTP 200 and status field
 * 200, the body becomes currentBusiness and currentUser in AppState, and the screen starts for
 * result 333 with FLAG_ACTIVITY_CLEAR_TOP. A different status field posts MyAuthErrorTask, and a
 * non-200 HTTP code posts MyAuthNetworkError.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetMyInfoResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.business.BNAuthenticationActivity;

class MyAuthHandler implements TaskCallback {
    final BusinessApi owner;
    private final Activity activity;

    MyAuthHandler(BusinessApi owner,Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        if (statusCode == 200){
            GetMyInfoResponse response = (GetMyInfoResponse)result;
            if (response.status == 200){
                AppState.getInstance().dismissOnUiThread(activity);
                // AppState is updated before startActivityForResult, so BNAuthenticationActivity
                // can read these fields when it is created.
                AppState.getInstance().currentBusiness = response.body;
                AppState.getInstance().currentUser = response.body;

                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), BNAuthenticationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(intent, 333);
            }else {
                activity.runOnUiThread(new MyAuthErrorTask(this, activity, response));
            }
        }else{
            activity.runOnUiThread(new MyAuthNetworkError(this, activity));
        }
    }
}
