/*
 * Opens the contacts screen from a friend-list result. HTTP 200 with a 200 body status replaces
 * AppState.friendList with the body and starts MyContactActivity. A non-200 body status posts
 * MyFriendsErrorToast, and a non-200 HTTP code posts MyFriendsFailureToast.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.user.GetMyFriendsResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.MyContactActivity;

class MyFriendsTaskHandler implements TaskCallback {


    MyFriendsTaskHandler(UserService owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    UserService owner;
    private final Activity activity;

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        if (statusCode == 200) {
            GetMyFriendsResponse resp = (GetMyFriendsResponse)result;
            if (resp.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);

                // Clearing first keeps the shared list to this reply's friends only, with none
                // carried over from an earlier load.
                AppState.getInstance().friendList.clear();
                AppState.getInstance().friendList.addAll(resp.body);

                Intent myIntent = new Intent();
                myIntent = new Intent();
                myIntent.setClass(activity, MyContactActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if MyContactActivity is already in the task, the
                // activities above it are finished instead of a second copy stacking on top.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(myIntent);
            }
            else {
                activity.runOnUiThread(new MyFriendsErrorToast(this, activity, resp));
            }
        }
        else {
            activity.runOnUiThread(new MyFriendsFailureToast(this, activity));
        }
    }
}
;
