/*
 * Receives the add-contact result and posts one of three runnables through runOnUiThread. It
 * starts a chat when the server accepts, shows the server's message and URL when it refuses, and
 * shows a network error when the request itself fails.
 */
package me.syrabex.view.model;

import com.model.main.data.user.AddContactResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AddContactCallback implements TaskCallback {
	final MDAnnouncementDetailActivity activity;
	AddContactCallback(MDAnnouncementDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int totalSize, BaseResponse result) {
		// Two checks in sequence: the first argument equal to 200 means the request completed, and
		// response.status equal to 200 means the server accepted it.
		if (totalSize == 200) {
			AddContactResponse response = (AddContactResponse) result;
			if (response.status == 200) {
				activity.runOnUiThread(new StartChatRunnable(this));
			} else {
				activity.runOnUiThread(new AddContactMessageRunnable(this, response));
			}
		} else {
			activity.runOnUiThread(new NetworkErrorRunnable(this));
		}
	}
}
