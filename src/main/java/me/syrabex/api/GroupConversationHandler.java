/*
 * Opens the group conversation screen from a group-info result. On HTTP 200 with a 200 body
 * status, the body becomes AppState.currentNotice and, if it is not null,
 * ConversationGroupActivity is started with FLAG_ACTIVITY_CLEAR_TOP. Other outcomes show nothing.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.user.GetGroupInfoResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.ConversationGroupActivity;

class GroupConversationHandler implements TaskCallback {

    GroupConversationHandler(UserService owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    UserService owner;
    private final Activity activity;

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        GetGroupInfoResponse resp = (GetGroupInfoResponse)result;
        // Dismissing before any check means every outcome, including a null result, reaches
        // dismissOnUiThread.
        AppState.getInstance().dismissOnUiThread(activity);

        if (statusCode == 200 && resp != null && resp.status == 200) {

            AppState.getInstance().currentNotice = resp.body;

            // A null body is still stored but opens nothing.
            if (AppState.getInstance().currentNotice != null) {

                Intent myIntent = new Intent();
                myIntent.setClass(activity, ConversationGroupActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(myIntent);
            }
        }
    }
}
;
