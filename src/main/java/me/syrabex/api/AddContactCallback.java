/*
 * Handles the result of an add-contact request and hands the follow-up to the activity's UI
 * thread. A success opens a private chat, a rejected request shows the server's message dialog,
 * and anything else shows a network error.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.user.AddContactResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddContactCallback implements TaskCallback {

    /**
     * Package-visible so the posted tasks can reach the shared state through this callback.
     */
    final AppState appState;
    private final Activity activity;
    private final long contactId;
    private final String name;

    AddContactCallback(AppState appState, Activity activity, long j, String str) {
        this.appState = appState;
        this.activity = activity;
        this.contactId = j;
        this.name = str;
    }

    @Override
    public void onTaskResult(int status, BaseResponse data) {
        if (status == 200 && data != null) {
            AddContactResponse res = (AddContactResponse) data;
            // The transport status and the body's own status must both be 200 before the chat
            // opens.
            if (res.status == 200) {
                activity.runOnUiThread(new PostChatStartTask(this, contactId, name, activity));
            } else {
                activity.runOnUiThread(new ShowContactErrorTask(this, res, activity));
            }
        } else {
            activity.runOnUiThread(new ShowNetworkErrorTask(this));
        }
    }
}
