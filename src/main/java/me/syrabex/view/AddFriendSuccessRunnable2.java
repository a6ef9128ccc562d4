/*
 * Applies a successful follow on the UI thread: it toasts, broadcasts the change, adds the viewed
 * user to the shared friend list and raises FansNum before redrawing the follow button.
 */
package me.syrabex.view;

import com.model.main.entities.UserFriend;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.util.AppUtils;

class AddFriendSuccessRunnable2 implements Runnable{
	final AddFriendCallback callback;
	AddFriendSuccessRunnable2(AddFriendCallback callback){
		this.callback = callback;
	}
	@Override
	public void run(){
		// The toast text depends on Sex: one wording for "female", another for any other value,
		// and a third when Sex is null.
		if(callback.owner.activity.user.Sex != null){
			if(callback.owner.activity.user.Sex.equals("female")){
				AppUtils.showToastWithDefault("", "您已成功关注了她！");
			}else{
				AppUtils.showToastWithDefault("", "您已成功关注了他！");
			}
		}else{
			AppUtils.showToastWithDefault("", "您已成功关注了Ta！");
		}
		// Listeners on this event name receive the user's ID with "1"; the unfollow path sends "0"
		// for the same ID.
		EventBus.getInstance().dispatch(
				"com.model.notifycation", 
				callback.owner.activity.user.UserID.toString(), 
				"1");
		
		UserFriend f = new UserFriend();
		f.UserID = callback.owner.activity.user.UserID;
		f.NickName = callback.owner.activity.user.NickName;
		f.HeadImg = callback.owner.activity.user.HeadImg;
		f.HeadImgSquare = callback.owner.activity.user.HeadImgSquare;
		f.HeadImgSrc = callback.owner.activity.user.HeadImgSrc;
		f.IdentityState = callback.owner.activity.user.IdentityState;
		f.Role = callback.owner.activity.user.Role;
		f.Vip = callback.owner.activity.user.Vip;
				
		// IDs are compared as strings. If the user is already listed, the method returns here, so
		// isFriend, FansNum and the button stay unchanged.
		for(UserFriend o : AppState.getInstance().friendList){
			if(o.UserID.toString().equals(f.UserID.toString())){
				return;
			}
		}
		AppState.getInstance().friendList.add(f);
		callback.owner.activity.user.isFriend = 1;
		if(callback.owner.activity.user.FansNum != null){
			callback.owner.activity.user.FansNum += 1;
		}else{
			callback.owner.activity.user.FansNum = 1L;
		}
		callback.owner.activity.updateAttentionButton();
	}
}
