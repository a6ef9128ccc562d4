/*
 * Runnable that tells the home model adapter its data changed, so the list redraws.
 */
package me.syrabex.view.business;

class NotifyUserListRunnable implements Runnable {
	final FriendStatusEventListener owner;

	NotifyUserListRunnable(FriendStatusEventListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.modelAdapter.notifyDataSetChanged();
	}
}
