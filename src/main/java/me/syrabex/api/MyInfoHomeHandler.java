/*
 * Handles a my-info result by opening BusinessHomePageBaseActivity for the signed-in account. With
 * HTTP 200 and status field 200, it stores the body as currentBusiness, selectedUser and
 * currentUser, then starts the home page for result 333. A server-reported failure posts
 * MyInfoHomeErrorTask, and a non-200 HTTP code posts MyInfoHomeNetworkError.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetMyInfoResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.BusinessHomePageBaseActivity;

class MyInfoHomeHandler implements TaskCallback {
    final BusinessApi owner;
    private final Activity activity;

    MyInfoHomeHandler(BusinessApi owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        if (statusCode == 200){

            GetMyInfoResponse response = (GetMyInfoResponse)result;
            if (response.status == 200){
                AppState.getInstance().dismissOnUiThread(activity);
                // This sets the same three fields as MyAccountHandler, but unlike it, this handler
                // also navigates afterwards.
                AppState.getInstance().currentBusiness = response.body;
                AppState.getInstance().selectedUser = response.body;
                AppState.getInstance().currentUser = response.body;

                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), BusinessHomePageBaseActivity.class);
                // UserID comes from currentBusiness, which was assigned just above, so that
                // assignment must precede this line.
                intent.putExtra("UserID",AppState.getInstance().currentBusiness.UserID);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Flag "1" marks this entry, where BusinessDetailHandler opens the same activity
                // with "0" and without CLEAR_TOP or a result code.
                intent.putExtra("flag","1");
                activity.startActivityForResult(intent, 333);
            }else {
                activity.runOnUiThread(new MyInfoHomeErrorTask(this, activity, response));
            }
        }else{
            activity.runOnUiThread(new MyInfoHomeNetworkError(this, activity));
        }
    }
}
