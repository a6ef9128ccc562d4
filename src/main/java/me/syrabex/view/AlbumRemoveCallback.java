/*
 * Receives the result of an album removal started by AlbumDeleteHandler. On success it drops the
 * album at the saved index from both the shared list and the adapter list, then signals
 * refreshHandler with 1; on failure it signals 2.
 */
package me.syrabex.view;

import android.os.Message;

import com.model.main.data.model.RemoveAlbumResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumRemoveCallback implements TaskCallback {
	final AlbumDeleteHandler handler;
	private final int position;
	private final Message message;
	private final int messageWhat;

	AlbumRemoveCallback(AlbumDeleteHandler handler, int position, Message msg) {
		this.handler = handler;
		this.position = position;
		this.message = msg;
		this.messageWhat = msg.what;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		if (statusCode == 200) {
			RemoveAlbumResponse data = (RemoveAlbumResponse) response;
			// MDPhotoToastHandler toasts selectedPath on message 2, so the server text is stored
			// before either signal is sent.
			MDPhotoActivity.selectedPath = data.msg;
			if (data.status == 200) {
				MDPhotoActivity.albums.remove(position);
				MDPhotoActivity.photoAdapter.getAlbums().remove(messageWhat);
				MDPhotoActivity.refreshHandler.sendEmptyMessage(1);
			} else {
				MDPhotoActivity.refreshHandler.sendEmptyMessage(2);
			}

		} else {
			// On a non-200 HTTP status, a fixed notice replaces the server text before message 2
			// is sent.
			MDPhotoActivity.selectedPath = "服务器正在升级，请稍后...";
			MDPhotoActivity.refreshHandler.sendEmptyMessage(2);
		}
	}

}
