/*
 * Unfollow button of the follow action sheet. It sends the delete-friend request for the row's
 * user with a DeleteFriendCallback for that position, then closes the sheet without waiting for
 * the reply.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.UserService;

class UnfollowClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    private final int position;
    private final Dialog dialog;

    UnfollowClickListener(FriendListAdapter adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserService.getInstance().deleteFriend(adapter.friends.get(position).UserID,
                new DeleteFriendCallback(this, position));

        dialog.dismiss();
    }
}
