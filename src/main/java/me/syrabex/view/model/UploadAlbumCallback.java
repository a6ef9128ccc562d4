/*
 * Counts one photo upload reply for the activity. Status 200 increments pageCount and sends
 * message 7. Status 405 or 406 sends message 406 without counting. Any other status, or a failed
 * transport, increments pageOffset and sends message 2.
 */
package me.syrabex.view.model;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UploadAlbumsResponse;

class UploadAlbumCallback implements TaskCallback {
	
	final PhotoUploadThread owner;
	
	UploadAlbumCallback(PhotoUploadThread owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTaskResult(int code, BaseResponse data) {
		UploadAlbumsResponse response = (UploadAlbumsResponse) data;
		if (code == 200) {
			if (response.status == 200) {
				owner.activity.pageCount++;
				owner.activity.refreshHandler.sendEmptyMessage(7);
			} else {
				// UploadHandler compares pageCount plus pageOffset with the selection size, so a
				// 405 or 406 reply never adds to that sum.
				if (response.status == 406 || response.status == 405) {
					owner.activity.refreshHandler.sendEmptyMessage(406);
				} else {
					owner.activity.pageOffset++;
					owner.activity.refreshHandler.sendEmptyMessage(2);
				}
			}
		} else {
			owner.activity.refreshHandler.sendEmptyMessage(2);
			owner.activity.pageOffset++;
		}
	}

}
