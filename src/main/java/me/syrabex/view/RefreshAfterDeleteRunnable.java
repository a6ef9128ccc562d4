/*
 * Redraws the follow button on the UI thread once the unfollow has updated isFriend and FansNum.
 */
package me.syrabex.view;

class RefreshAfterDeleteRunnable implements Runnable{
	final DeleteFriendCallback callback;
	RefreshAfterDeleteRunnable(DeleteFriendCallback callback){
		this.callback = callback;
	}
	@Override
	public void run(){
		callback.owner.activity.updateAttentionButton();
	}

}
