/*
 * On a successful commit, stores the label text from the screen on the current user, broadcasts it
 * on the event bus keyed by user id, then toasts and closes the screen on the UI thread.
 */
package me.syrabex.model_client;

import com.model.main.data.business.UpdateModelMemoResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

// Result of saving the memo labels of a model: the notice's model lists take the new memo.
class CommitCallback implements TaskCallback {
	final SetLableActivity activity;

	CommitCallback(SetLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		// An http 200 with a non-200 envelope, or a null response, does nothing.
		if (code == 200) {
			// The cast expects the task to parse into UpdateModelMemoResponse; another type throws
			// ClassCastException.
			UpdateModelMemoResponse r = (UpdateModelMemoResponse) response;
			if (r != null && r.status == 200) {
				// The memo comes from the labels shown on screen, not from the response.
				final String memo = activity.getLabelsText();
				activity.currentUser.BMemo = memo;
				// The payload is the event name, the user id as a string and the memo; UserID must
				// not be null.
				EventBus.getInstance().dispatch("com.model.notice.selectlable", activity.currentUser.UserID.toString(), memo);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AppUtils.showToastWithDefault("", "提交成功");
						activity.finish();
					}
				});
			}
		} else {
			// Any other http code shows a network error and the screen stays open.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AppUtils.showNetworkError();
				}
			});
		}
	}
}
