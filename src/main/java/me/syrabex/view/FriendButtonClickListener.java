/*
 * Follow-button handler. It sends a logged-out user to LoginActivity and answers a self-follow
 * with a toast; otherwise it asks UserService to unfollow or follow, passing itself to the
 * callback so results reach the activity.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.view.guest.LoginActivity;

class FriendButtonClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	FriendButtonClickListener(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		User currentUser = AppState.getInstance().currentUser;
		if(currentUser == null){
			//show login
			Intent loginIntent = new Intent();
			if(AppState.getInstance().savedUser != null && !AppState.getInstance().savedUser.NickName.equals("")){
				loginIntent.setClass(activity, LoginActivity.class);
			}else{
				loginIntent.setClass(activity, LoginActivity.class);
			}
			activity.startActivity(loginIntent);
		}else{
			// IDs are compared as primitive longs, so two distinct Long objects holding the same
			// value match.
			if(currentUser != null && currentUser.UserID.longValue() == activity.user.UserID.longValue()){
				//myself
				activity.showToast("原来你是一个自恋的人哦", 0);
			}else{
				// A null or zero isFriend counts as not followed and leads to addFriend with the
				// viewed user's Role.
				if(activity.user.isFriend != null && activity.user.isFriend > 0){
					//delete
					UserService.getInstance().deleteFriend(activity.user.UserID, new DeleteFriendCallback(this));
				}else{
					//add
					UserService.getInstance().addFriend(activity.user.UserID, activity.user.Role, new AddFriendCallback(this));
				}
			}
		}
	}
}
