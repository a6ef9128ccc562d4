/*
 * A UI-thread task that only shows the app's network error message; the stored handler is not
 * used.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class ClearSearchListener implements Runnable {

	final AlbumSetDetailWithMoreHandler handler;

	ClearSearchListener(AlbumSetDetailWithMoreHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
}
