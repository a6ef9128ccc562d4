/*
 * Routes the result of a favourite request for one album set to the UI thread. A return code and
 * reply status both of 200 go to AlbumSetCommentHandler. Another reply status shows the reply
 * message through CommentAlbumsSetHandler, and another return code shows a network error.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.FavAlbumsSetResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumSetDetailWithMoreHandler implements TaskCallback {
	private final int position;

	final AlbumsAdapter adapter;

	AlbumSetDetailWithMoreHandler(AlbumsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onTaskResult(int returnCode, BaseResponse result) {
		if (returnCode == 200) {
			final FavAlbumsSetResponse res = (FavAlbumsSetResponse) result;
			if (res.status == 200) {
				adapter.activity.runOnUiThread(new AlbumSetCommentHandler(this, position, res));
			} else {
				adapter.activity.runOnUiThread(new CommentAlbumsSetHandler(this, res));
			}
		} else {
			adapter.activity.runOnUiThread(new ClearSearchListener(this));
		}

	}

}
