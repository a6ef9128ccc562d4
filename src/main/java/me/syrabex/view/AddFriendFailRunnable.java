/*
 * Runs on the UI thread after the server rejected a follow request, and toasts the msg from the
 * held response with an empty title.
 */
package me.syrabex.view;

import com.model.main.data.user.AddFriendResponse;

import me.syrabex.util.AppUtils;

class AddFriendFailRunnable implements Runnable{
	final AddFriendCallback callback;
	private final AddFriendResponse response;
	AddFriendFailRunnable(AddFriendCallback callback, AddFriendResponse response){
		this.callback = callback;
		this.response = response;
	}
	@Override
	public void run(){
		AppUtils.showToastWithDefault("", response.msg);
	}
}
