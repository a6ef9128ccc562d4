/*
 * Runs on the UI thread after a model-detail reply came back with a body status other than 200; it
 * dismisses through AppState for the activity and toasts the reply's msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.GetModelDetailResponse;

import me.syrabex.util.AppUtils;

class ModelDetailErrorTask implements Runnable {
	private final Activity activity;
	private final GetModelDetailResponse response;
	final ModelDetailResultHandler handler;

	ModelDetailErrorTask(ModelDetailResultHandler handler,
			Activity activity, GetModelDetailResponse response) {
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
