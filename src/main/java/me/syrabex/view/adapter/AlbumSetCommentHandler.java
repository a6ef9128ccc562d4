/*
 * On the UI thread, copies the favourite flag from a favourite-set reply into the album set at the
 * stored position. It then signals the adapter's praiseHandler with message 1 when the flag is
 * positive, or 2 when it is null or zero.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.FavAlbumsSetResponse;

class AlbumSetCommentHandler implements Runnable {
	private final int position;
	private final FavAlbumsSetResponse res;

	final AlbumSetDetailWithMoreHandler handler;

	AlbumSetCommentHandler(AlbumSetDetailWithMoreHandler handler,
			int position, FavAlbumsSetResponse res) {
		this.handler = handler;
		this.position = position;
		this.res = res;
	}

	@Override
	public void run() {
		handler.adapter.albumSets.get(position).IsFav = res.body.IsFav;
		if (handler.adapter.albumSets.get(position).IsFav != null
				&& handler.adapter.albumSets.get(position).IsFav > 0) {
			handler.adapter.praiseHandler.sendEmptyMessage(1);
		} else {
			handler.adapter.praiseHandler.sendEmptyMessage(2);
		}
	}

}
