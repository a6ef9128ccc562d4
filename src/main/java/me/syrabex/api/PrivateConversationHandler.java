/*
 * Decodes a user-info reply and opens a private conversation with that user. A 200 body status
 * stores the body as AppState.selectedUser and, if it is not null, starts
 * ConversationPrivateActivity with FLAG_ACTIVITY_CLEAR_TOP. Any other status shows the server's
 * msg.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.user.GetUserInfoResponse;

import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;
import me.syrabex.view.ConversationPrivateActivity;

class PrivateConversationHandler implements HttpCallback {

    PrivateConversationHandler(UserService owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    UserService owner;
    private final Activity activity;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            GetUserInfoResponse resp = GetUserInfoResponse.toObject(new String(rawResponse, "utf-8"), GetUserInfoResponse.class);
            // Dismissing right after decoding, and again in the catch, means every outcome reaches
            // dismissOnUiThread before anything else is shown.
            AppState.getInstance().dismissOnUiThread(activity);

            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            } else {
                AppState.getInstance().selectedUser = resp.body;

                // A null body opens nothing and shows no message.
                if (AppState.getInstance().selectedUser != null) {
                    Intent myIntent = new Intent();
                    myIntent.setClass(activity, ConversationPrivateActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(myIntent);
                }
            }
        }
        catch (Exception e) {
            AppState.getInstance().dismissOnUiThread(activity);
            e.printStackTrace();
        }
    }
}
;
