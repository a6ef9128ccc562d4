/*
 * Runnable the own-albums callback posts to the UI thread to show the shared network error toast.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class AlbumsListFailToast2 implements Runnable {

	final MyAlbumsListCallback owner;
	
	AlbumsListFailToast2(MyAlbumsListCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
	
}
