/*
 * Confirm handler for unfollowing a user. It starts the delete-friend request with a
 * DeleteFriendCallback that relays the outcome to the given callback, then closes the dialog
 * without waiting for the reply.
 */
package me.syrabex.api;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.net.TaskCallback;

class DeleteFriendClickListener implements View.OnClickListener {

    private final VUser_Model user;
    private final Dialog dialog;
    private final TaskCallback callback;

    DeleteFriendClickListener(AppState appState, VUser_Model vUser_Model, Dialog dialog, TaskCallback taskCallback) {
        this.user = vUser_Model;
        this.dialog = dialog;
        this.callback = taskCallback;
    }

    @Override
    public void onClick(View v) {
        UserService.getInstance().deleteFriend(user.UserID.longValue(), new DeleteFriendCallback(this, user, callback));
        dialog.dismiss();
    }
}
