/*
 * On the UI thread, replaces the contents of AppState's albumSetsA with the freshly loaded sets,
 * then opens the set at the remembered index through AlbumManager.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;

class AlbumSetOpenTask implements Runnable {
	private final int position;
	final AlbumSetLoadCallback parent;
	private final GetAlbumsSetListResponse response;

	AlbumSetOpenTask(AlbumSetLoadCallback parent,
			GetAlbumsSetListResponse response,
			int position) {
		this.parent = parent;
		this.response = response;
		this.position = position;
	}

	@Override
	public void run() {
		// Clearing and refilling keeps the same list object, and the index must still exist in the
		// new body or get throws.
		AppState.getInstance().albumSetsA.clear();
		AppState.getInstance().albumSetsA.addAll(this.response.body);
		AlbumManager.getInstance().openAlbumSet(this.parent.activity,
				AppState.getInstance().albumSetsA.get(this.position).ID,
				this.position, 1, false);
	}
}
