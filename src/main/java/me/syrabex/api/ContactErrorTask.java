/*
 * Shown when a contact request returns a body status other than 200: on the UI thread it dismisses
 * through AppState for the activity and toasts the server's msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.user.GetContactResponse;

import me.syrabex.util.AppUtils;

class ContactErrorTask implements Runnable {
	private final Activity activity;
	private final GetContactResponse response;
	final ContactResultHandler handler;

	ContactErrorTask(ContactResultHandler handler, Activity activity,
			GetContactResponse response) {
		this.handler = handler;
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(this.activity);
		AppUtils.showToastWithDefault("", this.response.msg);
	}
}
