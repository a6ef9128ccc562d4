/*
 * Opens the menu with a single cover-change entry, but only for the logged-in user viewing their
 * own page; for anyone else, or when logged out, the click does nothing.
 */
package me.syrabex.view;

import android.view.View;

import com.model.main.entities.User;

import java.util.ArrayList;

import me.syrabex.api.AppState;

class ShowCoverMenuClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	ShowCoverMenuClickListener(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		User currentUser = AppState.getInstance().currentUser;
		if(currentUser != null && 
				currentUser.UserID.longValue() == activity.user.UserID.longValue()){
			activity.menuItems = new ArrayList<String>();
			activity.menuItems.add("更换封面");
			activity.showMenu();
		}
	}
}
