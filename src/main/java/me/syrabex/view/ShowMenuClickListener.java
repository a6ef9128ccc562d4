/*
 * Rebuilds menuItems on every click and shows the menu. The page owner gets cover change and
 * share, while any other viewer, logged out included, gets share and report.
 */
package me.syrabex.view;

import android.view.View;

import com.model.main.entities.User;

import java.util.ArrayList;

import me.syrabex.api.AppState;

class ShowMenuClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	ShowMenuClickListener(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.menuItems = new ArrayList<String>();
		User currentUser = AppState.getInstance().currentUser;
		if(currentUser != null && 
				currentUser.UserID.longValue() == activity.user.UserID.longValue()){
			activity.menuItems.add("更换封面");
		}
		activity.menuItems.add("分享");
		// The null check comes first, so a logged-out viewer never dereferences currentUser.
		if(currentUser == null || 
				currentUser.UserID.longValue() != activity.user.UserID.longValue()){
			activity.menuItems.add("举报");
		}
		activity.showMenu();
	}
}
