/*
 * Replaces the activity's extra album-set list with the received page, then appends that page to
 * the adapter's album sets and refreshes the view.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

class AlbumsSetUpdateRunnable implements Runnable {
	final AlbumsSetTaskCallback owner;
	private final GetAlbumsSetListResponse response;

	AlbumsSetUpdateRunnable(AlbumsSetTaskCallback callback,
			GetAlbumsSetListResponse listResponse) {
		owner = callback;
		response = listResponse;
	}

	public void run() {
		// albumSetsExtra holds only the latest page; the scroll loader checks its size to decide
		// whether another page may exist.
		owner.activity.albumSetsExtra.clear();
		owner.activity.albumSetsExtra.addAll(response.body);
		owner.activity.albumAdapter.setUser(owner.activity.user);
		owner.activity.albumAdapter.getAlbumSets().addAll(owner.activity.albumSetsExtra);
		owner.activity.albumAdapter.notifyDataSetChanged();
	}
}
