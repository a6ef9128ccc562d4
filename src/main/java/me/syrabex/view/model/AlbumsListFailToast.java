/*
 * Runnable the album list callback posts to the UI thread to show the shared network error toast.
 */
package me.syrabex.view.model;

import me.syrabex.util.AppUtils;

class AlbumsListFailToast implements Runnable {

	final AlbumsListResultCallback owner;
	
	AlbumsListFailToast(AlbumsListResultCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppUtils.showNetworkError();
	}
	
}
