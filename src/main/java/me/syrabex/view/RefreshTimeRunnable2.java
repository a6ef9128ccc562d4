/*
 * Ends the header refresh with a label holding the current local time, then calls
 * refreshAlbums(-1L) to reload the albums.
 */
package me.syrabex.view;

import java.util.Date;

class RefreshTimeRunnable2 implements Runnable {

	final IdentityPhotoActivity activity;
	
	RefreshTimeRunnable2(final IdentityPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String refreshTime = "更新于:";
		Date currentDate = new Date();
        activity.refreshView.onHeaderRefreshComplete(refreshTime + currentDate.toLocaleString());
        activity.refreshAlbums(-1L);
	}
}
