/*
 * Handles the reply to a set delete request started from the long-press dialog. On the UI thread
 * it removes the set from the list, toasts the server message, or shows a network error.
 */
package me.syrabex.view;

import com.model.main.data.common.DeleteAlbumsSetResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DeleteAlbumCallback implements TaskCallback {
	DeleteAlbumClickListener outer;
	/**
	 * This is the position from the long-click listener; RemoveAlbumRunnable reads the list at
	 * position - 1.
	 */
	private final int position;

	DeleteAlbumCallback(DeleteAlbumClickListener deleteAlbumClickListener,
			int i) {

		this.outer = deleteAlbumClickListener;
		this.position = i;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse result) {
		if (statusCode == 200) {
			// The response is cast only after the HTTP check passes.
			DeleteAlbumsSetResponse rep = (DeleteAlbumsSetResponse) result;
			if (rep.status == 200) {
				outer.outer.activity
						.runOnUiThread(new RemoveAlbumRunnable(this, position));
			} else {
				outer.outer.activity.runOnUiThread(new ShowDeleteMessageRunnable(this, rep));
			}
		} else {
			outer.outer.activity.runOnUiThread(new ShowDeleteErrorRunnable(this));
		}
	}

	
}
