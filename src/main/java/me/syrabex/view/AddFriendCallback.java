/*
 * Receives the follow-request result for FriendButtonClickListener and posts one of three
 * runnables to its activity's UI thread: success when transport and body status are both 200,
 * failure with the response, or a network-error notice.
 */
package me.syrabex.view;

import com.model.main.data.user.AddFriendResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddFriendCallback implements TaskCallback{
	final FriendButtonClickListener owner;
	AddFriendCallback(FriendButtonClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		if(statusCode == 200){
			AddFriendResponse r = (AddFriendResponse)response;
			if(r.status == 200){
				//success
				owner.activity.runOnUiThread(new AddFriendSuccessRunnable2(this));
			}else{
				//failed
				owner.activity.runOnUiThread(new AddFriendFailRunnable(this,r));
			}
		}else{
			//not connected
			owner.activity.runOnUiThread(new AddFriendLoadingDismissRunnable(this));
		}
	}
}
