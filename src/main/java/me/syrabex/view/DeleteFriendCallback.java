/*
 * Handles the unfollow result for FriendButtonClickListener. A 200 transport status stores the
 * server msg in pendingText, and a body status of 200 then updates the friend list, event,
 * isFriend and FansNum before refreshing the button. A transport failure posts
 * DeleteFriendFailRunnable and sends message 3 to homeHandler.
 */
package me.syrabex.view;

import com.model.main.data.user.DeleteFriendResponse;
import com.model.main.entities.UserFriend;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DeleteFriendCallback implements TaskCallback{
	final FriendButtonClickListener owner;
	DeleteFriendCallback(FriendButtonClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		if(statusCode == 200){
			DeleteFriendResponse r = (DeleteFriendResponse)response;
			owner.activity.pendingText = r.msg;
			if(r.status == 200){
				//success
				for(UserFriend f : AppState.getInstance().friendList){
					if(f.UserID.toString().equals(owner.activity.user.UserID.toString())){
						AppState.getInstance().friendList.remove(f);
						break;
					}
				}
				// Broadcasts "0" for this user ID; the follow path sends "1" under the same event
				// name.
				EventBus.getInstance().dispatch(
						"com.model.notifycation", 
						owner.activity.user.UserID.toString(), 
						"0");
				
				owner.activity.user.isFriend = 0;
				// A null count becomes 0 rather than -1, while an existing count of 5 becomes 4.
				if(owner.activity.user.FansNum != null){
					owner.activity.user.FansNum -= 1;
				}else{
					owner.activity.user.FansNum = 0L;
				}
				owner.activity.runOnUiThread(new RefreshAfterDeleteRunnable(this));
			}else if(r.status == 406){
				
			}else{
				//failed
			}
		}else{
			//not connected
			owner.activity.runOnUiThread(new DeleteFriendFailRunnable(this));
			owner.activity.homeHandler.sendEmptyMessage(3);
		}
	}
}
