/*
 * Runs on the UI thread after a refuse request with a non-200 result code and shows the app's
 * network error message.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class HideLoadingRunnable implements Runnable {
	
	HideLoadingRunnable(RejectResponseCallback rejectResponseCallback) {
		this.parent = rejectResponseCallback;
	}

	/**
	 * 显示网络错误的消息
	 */
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}

	final RejectResponseCallback parent;
}
