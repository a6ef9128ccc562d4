/*
 * Confirm button of the unfollow dialog: it calls UserService.deleteFriend for the row's user with
 * an UnfollowTaskCallback, then closes the dialog.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.UserService;

class UnfollowClickListener2 implements View.OnClickListener {

	final UserListAdapter3 adapter;
	private final int position;
	private final Dialog dialog;

	UnfollowClickListener2(UserListAdapter3 adapter, int position, Dialog dialog) {
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		UserService.getInstance().deleteFriend(
				adapter.users.get(position).UserID,
				new UnfollowTaskCallback(this, position));
		// The dialog closes at once; the result arrives later through the callback.
		dialog.dismiss();
	}
}
