/*
 * Opens the tapped model user through AppState's deep-link handling. The user comes from
 * displayedModelUsers at the tap position minus one.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.AppState;

class UserItemClickListener implements AdapterView.OnItemClickListener {
	final BNHomeActivity activity;

	UserItemClickListener(BNHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		// position 0 is the list header
		VUser_Model user = activity.displayedModelUsers.get(pos - 1);
		
		AppState.instance.handleDeepLink(activity, "goto://model." + user.UserID, false);
	}
}
