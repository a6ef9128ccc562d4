/*
 * Appends a successful album list page to MyPhotoActivity's list on the UI thread and redraws it.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

class UpdateAlbumListRunnable implements Runnable {
	AlbumListCallback outer;
	private final GetAlbumsSetListResponse response;

	UpdateAlbumListRunnable(AlbumListCallback albumListCallback,
			GetAlbumsSetListResponse rep) {

		this.outer = albumListCallback;
		this.response = rep;
	}

	@Override
	public void run() {
		// displayAlbums keeps only the latest page, which MyPhotoScrollListener compares against
		// pageSize before loading more. The adapter's list accumulates every page.
		outer.activity.displayAlbums.clear();
		outer.activity.displayAlbums.addAll(response.body);
		outer.activity.albumAdapter.getSets().addAll(outer.activity.displayAlbums);
		outer.activity.albumAdapter.notifyDataSetChanged();
	}

}
