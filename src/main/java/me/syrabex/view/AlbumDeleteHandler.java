/*
 * Handles a delete request whose what field is the album's index in MDPhotoActivity.albums. It
 * shows the list and asks the API to remove that album, with an AlbumRemoveCallback to update the
 * shared lists. With no albums loaded, it shows the empty-list layout unless the adapter still
 * holds items.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import me.syrabex.api.SyrabexApi;

class AlbumDeleteHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		int position = msg.what;
		if (MDPhotoActivity.albums.size() > 0) {
			if (MDPhotoActivity.refreshView.getVisibility() == View.GONE) {
				MDPhotoActivity.refreshView.setVisibility(View.VISIBLE);
				MDPhotoActivity.listSizeLayout.setVisibility(View.GONE);
			}
			// The index must be valid in albums, and the callback receives the same index and
			// message.
			SyrabexApi.getInstance().removeAlbum(
					MDPhotoActivity.albums.get(position).ID, (List) null,
					new AlbumRemoveCallback(this, position, msg));
		} else {
			if (MDPhotoActivity.photoAdapter.getAlbums().size() > 0) {

			} else {
				MDPhotoActivity.listSizeLayout.setVisibility(View.VISIBLE);
				MDPhotoActivity.refreshView.setVisibility(View.GONE);
			}
		}

	}

}
