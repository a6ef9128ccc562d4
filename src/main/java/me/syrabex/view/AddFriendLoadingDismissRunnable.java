/*
 * Shows the shared network-error message when the follow request failed at the transport level.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AddFriendLoadingDismissRunnable implements Runnable{
	final AddFriendCallback callback;
	AddFriendLoadingDismissRunnable(AddFriendCallback callback){
		this.callback = callback;
	}
	@Override
	public void run(){
		AppUtils.showNetworkError();
	}
}
