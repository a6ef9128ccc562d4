/*
 * Runs on the UI thread to show a confirm dialog with the message and URL from a refused
 * add-contact reply, reaching the activity through the callback that created it.
 */
package me.syrabex.view.model;

import com.model.main.data.user.AddContactResponse;

class AddContactMessageRunnable implements Runnable {
	final AddContactCallback callback;
	private final AddContactResponse response;
	AddContactMessageRunnable(AddContactCallback callback, AddContactResponse response) {
		this.callback = callback;
		this.response = response;
	}
	@Override
	public void run() {
		callback.activity.showConfirmDialog(response.msg, response.url);
	}
}
