/*
 * Reacts to a friend-status event by setting the isFriend flag of the matching user in the home
 * model adapter. It then posts a redraw of the list to the UI thread.
 */
package me.syrabex.view.business;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.event.EventListener;

class FriendStatusEventListener implements EventListener  {
	final BNHomeActivity activity;

	FriendStatusEventListener(BNHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onEvent(String action, String uid, String isf) {
		// Other actions, or a home screen whose adapter is not built yet, are ignored.
		if(action.equals("com.model.notifycation") && activity.modelAdapter != null){
			for(VUser_Model user : activity.modelAdapter.getUsers()){
				if(user.UserID.toString().equals(uid)){
					// isf must be an integer string, or parseInt throws NumberFormatException;
					// only the first user with a matching UserID is changed.
					user.isFriend = Integer.parseInt(isf);
					break;
				}
			}
			
			// The redraw is posted even when no user matched.
			activity.runOnUiThread(new NotifyUserListRunnable(this));
		}
	}
}
