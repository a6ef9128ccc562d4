/*
 * Handles a tap on a row's follow icon. In adapter mode 0 it opens LoginActivity; otherwise it
 * records the tapped ImageView and either follows the user at the stored position or asks before
 * unfollowing.
 */
package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import me.syrabex.api.AppState;
import me.syrabex.view.guest.LoginActivity;

class FollowClickListener implements View.OnClickListener {

	final UserListAdapter3 adapter;
	private final int position;

	FollowClickListener(UserListAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (adapter.mode == 0) {
			Intent intent = new Intent();
			if (AppState.getInstance().savedUser != null && !AppState.getInstance().savedUser.NickName.equals("")) {
				intent.setClass(adapter.activity, LoginActivity.class);
			} else {
				intent.setClass(adapter.activity, LoginActivity.class);
			}
			adapter.activity.startActivity(intent);
		} else {
			// headView has to be set before any request starts, because FollowMessageHandler later
			// changes this view's icon for codes 4 and 5.
			adapter.headView = (ImageView) v;
			// An isFriend of 1 opens the unfollow confirmation, and 0 or null calls toggleFollow;
			// any other value does nothing.
			if (adapter.users.get(position).isFriend != null) {
				if (adapter.users.get(position).isFriend == 1) {
					adapter.showCancelFollowDialog(position);
				} else if (adapter.users.get(position).isFriend == 0) {
					adapter.toggleFollow(position);
				}
			} else {
				adapter.toggleFollow(position);
			}
		}
	}
}
