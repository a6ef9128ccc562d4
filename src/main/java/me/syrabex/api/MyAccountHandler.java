/*
 * Handles a my-info result for BNMyAccountActivity. On HTTP 200 with status field 200, it stores
 * the body as currentBusiness, selectedUser and currentUser in AppState without opening a screen
 * or calling dismissOnUiThread. Other outcomes post MyAccountErrorTask or MyAccountNetworkError on
 * the activity's UI thread.
 */
package me.syrabex.api;

import com.model.main.data.business.GetMyInfoResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.business.BNMyAccountActivity;

class MyAccountHandler implements TaskCallback {
    final BusinessApi owner;
    private final BNMyAccountActivity activity;

    MyAccountHandler(BusinessApi owner,BNMyAccountActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        if (statusCode == 200){
            GetMyInfoResponse response = (GetMyInfoResponse)result;
            if (response.status == 200) {
                // All three AppState fields are set to the same body object, so later changes
                // through one are seen through the others.
                AppState.getInstance().currentBusiness = response.body;
                AppState.getInstance().selectedUser = response.body;
                AppState.getInstance().currentUser = response.body;
            } else {
                activity.runOnUiThread(new MyAccountErrorTask(this, response));
            }
        }else{
            activity.runOnUiThread(new MyAccountNetworkError(this));
        }
    }
}
