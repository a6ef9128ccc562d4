/*
 * Handles taps in the group member list: it looks up the tapped member by position in the
 * adapter's user list and passes its id and nickname to the activity's handler.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VUser_Model;

class UserItemClickListener implements AdapterView.OnItemClickListener {
	final GroupUserListActivity activity;

	UserItemClickListener(GroupUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VUser_Model user = activity.userAdapter.getUsers().get(position);
		activity.handleUserAction(user.UserID.longValue(), user.NickName);
	}
}
