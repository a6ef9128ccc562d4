/*
 * Runs on the UI thread and copies the returned IsFav into the album at the stored position. It
 * then sends message 1 to the adapter's handler when IsFav is non-null and positive, and message 2
 * otherwise, including when it is null.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.FavAlbumsSetResponse;

class FavAlbumsSetSuccessTask implements Runnable {

	final FavAlbumsSetCallback callback;
	private final int position;
	private final FavAlbumsSetResponse response;

	FavAlbumsSetSuccessTask(FavAlbumsSetCallback callback, int position, FavAlbumsSetResponse response) {
		this.callback = callback;
		this.position = position;
		this.response = response;
	}
	@Override
	public void run() {
		
		callback.owner.albums.get(position).IsFav=response.body.IsFav;
		if(callback.owner.albums.get(position).IsFav != null && callback.owner.albums.get(position).IsFav >0 ){
			callback.owner.handler.sendEmptyMessage(1);
		}else{
			callback.owner.handler.sendEmptyMessage(2);
		}
	}
}
