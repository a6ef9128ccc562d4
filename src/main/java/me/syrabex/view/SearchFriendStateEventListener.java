/*
 * On the "com.model.notifycation" event, sets isFriend on the first user whose UserID string
 * equals param1 to the integer parsed from string. It then posts a SearchUserRefreshRunnable so
 * the list is redrawn on the UI thread.
 */
package me.syrabex.view;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.event.EventListener;

class SearchFriendStateEventListener implements EventListener {
	final SearchActivity activity;
	SearchFriendStateEventListener(SearchActivity currentActivity){
		this.activity = currentActivity;
	}
	
	
	@Override
	public void onEvent(String eventName, String param1, String string) {
		if(eventName.equals("com.model.notifycation")){
			if(activity.userAdapter != null){
				for (VUser_Model user : activity.userAdapter.getUsers()) {
					if(user.UserID.toString().equals(param1)){
						// parseInt throws NumberFormatException if string is not an integer.
						user.isFriend = Integer.parseInt(string);
						break;
					}
				}
				activity.runOnUiThread(new SearchUserRefreshRunnable(this));
			}
		}
		
	}

}
