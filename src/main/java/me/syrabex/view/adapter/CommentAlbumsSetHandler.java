/*
 * A UI-thread task that shows the message from a rejected favourite-set reply as a toast, with an
 * empty string as the first argument.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.FavAlbumsSetResponse;

import me.syrabex.util.AppUtils;

class CommentAlbumsSetHandler implements Runnable {
	private final FavAlbumsSetResponse res;

	final AlbumSetDetailWithMoreHandler handler;

	CommentAlbumsSetHandler(AlbumSetDetailWithMoreHandler handler,
			FavAlbumsSetResponse res) {
		this.handler = handler;
		this.res = res;
	}

	@Override
	public void run() {
		AppUtils.showToastWithDefault("", res.msg);
	}

}
