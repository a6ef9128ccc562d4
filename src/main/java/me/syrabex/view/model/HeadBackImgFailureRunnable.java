/*
 * Posted by HeadBackImgResultCallback when the request does not return 200; it calls
 * AppUtils.reset, then shows the network error.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class HeadBackImgFailureRunnable implements Runnable {
	final HeadBackImgResultCallback callback;
	HeadBackImgFailureRunnable(HeadBackImgResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		AppUtils.reset();
		AppUtils.showNetworkError();
	}
}
