/*
 * Handles the result of a business-detail request and picks one of three paths. An HTTP 200 with a
 * parsed response whose status field is also 200 stores the body in AppState and opens
 * BusinessHomePageBaseActivity. A parsed response with another status posts
 * BusinessDetailErrorTask. Any other case posts BusinessDetailNetworkError.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetBusinessDetailResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.BusinessHomePageBaseActivity;

class BusinessDetailHandler implements TaskCallback {
    final BusinessApi owner;
    private final Activity activity;

    BusinessDetailHandler(BusinessApi owner,Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        // A null result goes to the network-error branch even with HTTP 200, for example
        // statusCode 200 and result null.
        if (statusCode == 200 && result != null){
            GetBusinessDetailResponse response = (GetBusinessDetailResponse)result;
            if (response.status == 200){
                AppState.getInstance().dismissOnUiThread(activity);
                AppState.getInstance().currentBusiness = response.body;
                AppState.getInstance().selectedUser = response.body;
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), BusinessHomePageBaseActivity.class);
                // UserID is read back from currentBusiness, so it depends on the assignment just
                // above. This handler sends flag "0", while MyInfoHomeHandler sends "1" to the
                // same activity.
                intent.putExtra("UserID",AppState.getInstance().currentBusiness.UserID);
                intent.putExtra("flag","0");
                activity.startActivity(intent);
            }else {
                activity.runOnUiThread(new BusinessDetailErrorTask(this, activity, response));
            }
        }else{
            activity.runOnUiThread(new BusinessDetailNetworkError(this, activity));
        }
    }
}
