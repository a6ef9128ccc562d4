/*
 * Runs a role-specific home page check: models get checkHeadbackImage, businesses get
 * refreshIfBusiness, and other roles get nothing. currentUser and its Role must be non-null.
 */
package me.syrabex.view;

import me.syrabex.api.AppState;

class RoleDispatchRunnable implements Runnable {

	final HomePageActivity activity;
	
	RoleDispatchRunnable(final HomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String role = AppState.instance.currentUser.Role;
        if (role.equals("model"))
        {         
          activity.checkHeadbackImage();
        } else if (role.equals("business")) {
        	activity.refreshIfBusiness();
        }
	}
}
