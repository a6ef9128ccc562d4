/*
 * Reports a model-detail request whose HTTP code was not 200 or whose result was null: it
 * dismisses through AppState and shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class ModelDetailNetErrorTask implements Runnable {
	private final Activity activity;
	final ModelDetailResultHandler handler;

	ModelDetailNetErrorTask(ModelDetailResultHandler handler,
			Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(this.activity);
		AppUtils.showNetworkError();
	}
}
