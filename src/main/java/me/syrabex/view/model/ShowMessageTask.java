/*
 * Runnable that shows a given text as a toast on the UI thread. The own-albums callback uses it to
 * show its token.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class ShowMessageTask implements Runnable {

	final MyAlbumsListCallback owner;
	private final String message;
	
	
	ShowMessageTask(MyAlbumsListCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}
	
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", message);
	}
	
}
