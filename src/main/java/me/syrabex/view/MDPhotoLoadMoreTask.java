/*
 * Ends the footer refresh and reloads albums using the CreateTime of the last entry in albumList
 * as the cursor, or -1 when that list is empty.
 */
package me.syrabex.view;

import com.model.main.entities.UserAlbums;

class MDPhotoLoadMoreTask implements Runnable {
	final MDPhotoActivity activity;

	MDPhotoLoadMoreTask(MDPhotoActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		MDPhotoActivity.refreshView.onFooterRefreshComplete();
		if (this.activity.albumList.size() > 0)
			this.activity.reloadAlbums(
					this.activity.albumList
							.get(this.activity.albumList.size() - 1).CreateTime);
		else
			this.activity.reloadAlbums(-1L);
	}
}
