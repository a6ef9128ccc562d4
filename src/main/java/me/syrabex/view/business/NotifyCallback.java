/*
 * Applies a friend-status event to the matching model in users, then refreshes the model list.
 */
package me.syrabex.view.business;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.event.EventListener;

/**
 * "com.model.notifycation"：某艺人的好友状态变了，更新列表
 */
class NotifyCallback implements EventListener, Runnable {
	final BNSearchActivity activity;

	NotifyCallback(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String event, String userId, String isFriend) {
		for (VUser_Model user : activity.users) {
			// Only the first matching user is changed, and isFriend must be an integer string.
			if (user.UserID.toString().equals(userId)) {
				user.isFriend = Integer.parseInt(isFriend);
				break;
			}
		}
		// The adapter refresh is posted with runOnUiThread, so it runs on the UI thread even if
		// the event arrives on another thread.
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		activity.modelListAdapter.notifyDataSetChanged();
	}
}
