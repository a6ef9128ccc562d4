/*
 * Turns a successful albums response into ImageItem entries on the UI thread. AlbumsResultCallback
 * posts it. It appends each entry to the activity's tempPhotos list, then replaces the photo
 * adapter's items with that whole list.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetModelAlbumsListResponse;

import me.syrabex.view.guest.ImageItem;

class AlbumsLoadRunnable implements Runnable {
	final AlbumsResultCallback albumsCallback;
	AlbumsLoadRunnable(AlbumsResultCallback callback, GetModelAlbumsListResponse response) {
		albumsCallback = callback;
		this.response = response;
	}

	private final GetModelAlbumsListResponse response;

	@Override
	public void run() {
		if (response.body.size()>0) {
    		for (int i = 0; i < response.body.size(); i++) {
                ImageItem item = new ImageItem();
                // Each entry's displayName is its list index, so the third photo is "2";
                // PhotoRemoveClickListener later passes this name to unselectPhoto. filePath holds
                // the URL and thumbPath holds the creation time as text.
                item.displayName = i+"";
                item.filePath = response.body.get(i).URL;
                item.thumbPath = response.body.get(i).CreateTime.toString();
                item.selected = false;
                item.checkable=false;
                albumsCallback.activity.tempPhotos.add(item);
            }
            if (albumsCallback.activity.tempPhotos.size()>0) {
            	// The adapter list is cleared and refilled from tempPhotos, and
            	// notifyDataSetChanged then redraws the grid.
            	albumsCallback.activity.photoAdapter.getItems().clear();
            	albumsCallback.activity.photoAdapter.getItems().addAll(albumsCallback.activity.tempPhotos);
            	albumsCallback.activity.photoAdapter.notifyDataSetChanged();
			}
        }
	}
}
