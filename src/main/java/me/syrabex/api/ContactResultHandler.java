/*
 * Routes a contact query result for an activity. With HTTP 200, body status 200 and at least one
 * friend, it replaces the shared friends list and starts SelectContactActivity for a result,
 * passing selectCount along. An empty or missing list only dismisses, a bad body status toasts the
 * body's msg, and any other HTTP code shows the network error.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.user.GetContactResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.business.SelectContactActivity;

class ContactResultHandler implements TaskCallback {
	private final Activity activity;
	private final String selectCount;
	final BusinessApi api;

	ContactResultHandler(BusinessApi api, Activity activity, String selectCount) {
		this.api = api;
		this.activity = activity;
		this.selectCount = selectCount;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		if (code == 200) {
			GetContactResponse response = (GetContactResponse) result;
			if (response.status == 200) {
				if ((response.friends != null)
						&& (response.friends.size() > 0)) {
					AppState.getInstance().dismissOnUiThread(this.activity);
					// Cleared before adding, so the shared list holds only this reply's friends.
					AppState.getInstance().friends.clear();
					AppState.getInstance().friends
							.addAll(response.friends);
					Intent intent = new Intent();
					intent.setClass(this.activity,
							SelectContactActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// String.valueOf turns a null selectCount into the text "null" rather than a
					// null extra.
					intent.putExtra("selectCount", new StringBuilder(
							String.valueOf(this.selectCount)).toString());
					// Request code 333 identifies this launch in the calling activity's
					// onActivityResult.
					this.activity.startActivityForResult(intent, 333);
				} else {
					AppState.getInstance().dismissOnUiThread(this.activity);
				}
			} else {
				this.activity.runOnUiThread(new ContactErrorTask(this,
						this.activity, response));
			}
		} else {
			this.activity.runOnUiThread(new ContactNetErrorTask(this,
					this.activity));
		}
	}
}
