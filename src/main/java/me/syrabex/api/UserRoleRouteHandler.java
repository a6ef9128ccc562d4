/*
 * Routes to a user's home page according to the Role in a user-info reply. The same JSON is
 * decoded first as GetUserInfoResponse to read Role, then again as the role's detail type. A model
 * goes to ModelHomePageActivity, and a business or fans user goes to BusinessHomePageBaseActivity,
 * each after storing the detail in AppState. Unknown roles, error statuses and exceptions each end
 * in a toast posted on the UI thread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetBusinessDetailResponse;
import com.model.main.data.business.GetModelDetailResponse;
import com.model.main.data.user.GetUserInfoResponse;

import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.view.BusinessHomePageBaseActivity;
import me.syrabex.view.ModelHomePageActivity;

class UserRoleRouteHandler implements HttpCallback {

    UserRoleRouteHandler(UserService owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    UserService owner;
    private final Activity activity;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            String data = new String(rawResponse, "utf-8");
            GetUserInfoResponse resp = GetUserInfoResponse.toObject(data, GetUserInfoResponse.class);
            // A null resp falls to the else branch, where the missing msg selects the failure
            // toast.
            if (resp != null && resp.status == 200) {
                // Role is compared case-sensitively, so "Model" reaches the unknown-role toast; a
                // null body or Role throws here and ends in the failure toast through the catch.
                if (resp.body.Role.equals("model")) {
                    // Reparsing the kept text gives the model's detail type, which is stored as
                    // both currentModel and selectedUser.
                    GetModelDetailResponse modelInfo = GetModelDetailResponse.toObject(data, GetModelDetailResponse.class);
                    AppState.getInstance().currentModel = modelInfo.body;
                    AppState.getInstance().selectedUser = modelInfo.body;

                    Intent myIntent = new Intent();
                    myIntent.setClass(activity, ModelHomePageActivity.class);
                    // The model page gets its ID under the key "userId", while the business page
                    // below uses "UserID" plus a "flag" of "0"; each key has to match what its
                    // screen reads.
                    myIntent.putExtra("userId", AppState.getInstance().currentModel.UserID);
                    AppState.getInstance().dismissOnUiThread(activity);
                    activity.startActivity(myIntent);
                }
                else if (resp.body.Role.equals("business") || resp.body.Role.equals("fans")) {

                    GetBusinessDetailResponse businessInfo = GetBusinessDetailResponse.toObject(data, GetBusinessDetailResponse.class);
                    AppState.getInstance().currentBusiness = businessInfo.body;
                    AppState.getInstance().selectedUser = businessInfo.body;

                    Intent intent = new Intent();
                    // This branch builds its Intent from the application context, while the model
                    // branch uses the activity.
                    intent.setClass(activity.getApplicationContext(), BusinessHomePageBaseActivity.class);
                    intent.putExtra("UserID", AppState.getInstance().currentBusiness.UserID);
                    intent.putExtra("flag", "0");
                    AppState.getInstance().dismissOnUiThread(activity);
                    activity.startActivity(intent);
                }
                else {
                    activity.runOnUiThread(new UnidentifiedUserToast(this, activity));
                }
            }
            else {
                // With a non-200 status, a present msg is shown as it is; without one, the generic
                // network error is shown.
                if (resp != null && resp.msg != null) {
                    activity.runOnUiThread(new UserInfoErrorToast(this, activity, resp));
                }
                else {
                    activity.runOnUiThread(new UserInfoFailureToast(this, activity));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new UserInfoFailureToast(this, activity));
        }
    }
}
;
