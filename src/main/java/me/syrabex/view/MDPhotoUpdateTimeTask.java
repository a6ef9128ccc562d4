/*
 * Ends the pull-down header refresh with an update-time label formatted in the device locale, then
 * calls loadAlbums with -1 as the cursor.
 */
package me.syrabex.view;

import java.util.Date;

class MDPhotoUpdateTimeTask implements Runnable {
	final MDPhotoActivity activity;

	MDPhotoUpdateTimeTask(MDPhotoActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		String label = "更新于:" + new Date().toLocaleString();
		MDPhotoActivity.refreshView.onHeaderRefreshComplete(label);
		this.activity.loadAlbums(-1L);
	}
}
