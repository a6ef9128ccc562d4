/*
 * Records the result of one image upload. A body status of 200 increments successCount, appends
 * the returned album and sends 7. A status of 405 or 406 sends 406 without counting. Anything
 * else, including a non-200 HTTP status, adds one to uploadIndex and sends 2.
 */
package me.syrabex.view;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UploadAlbumsResponse;

class MDPhotoUploadCallback implements TaskCallback {
	final MDPhotoActivity activity;

	MDPhotoUploadCallback(MDPhotoActivity act) {
		this.activity = act;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse baseResponse) {
		UploadAlbumsResponse uploadAlbumsResponse = (UploadAlbumsResponse) baseResponse;
		if (statusCode == 200) {
			if (uploadAlbumsResponse.status.intValue() == 200) {
				this.activity.successCount += 1;
				MDPhotoActivity.albums.add(uploadAlbumsResponse.body);
				this.activity.dataHandler.sendEmptyMessage(7);
			} else if (uploadAlbumsResponse.status.intValue() == 406
					|| uploadAlbumsResponse.status.intValue() == 405) {
				this.activity.dataHandler.sendEmptyMessage(406);
			} else {
				// '\001' is the char value 1, so this adds one.
				this.activity.uploadIndex += '\001';
				this.activity.dataHandler.sendEmptyMessage(2);
			}
		} else {
			this.activity.dataHandler.sendEmptyMessage(2);
			this.activity.uploadIndex += '\001';
		}
	}
}
