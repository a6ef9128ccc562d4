/*
 * Merges an album-set detail reply into the activity's albumSet and signals its handler: 3 rebinds
 * the details, 100 carries the server message, 101 marks a transport failure.
 */
package me.syrabex.view;

import android.os.Message;

import com.model.main.data.common.GetAlbumsSetDetailResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class AlbumSetVideoDetailCallback implements TaskCallback {
	
	final AlbumSetVideoDetailActivity activity;
	
	AlbumSetVideoDetailCallback(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int code, BaseResponse result) {
		if (code == 200) {
			GetAlbumsSetDetailResponse response = (GetAlbumsSetDetailResponse) result;
			if (response.status == 200) {
				activity.albumSet.HeadImg = response.body.HeadImg;
				activity.albumSet.IsFav = response.body.IsFav;
				activity.albumSet.Favs = response.body.Favs;
				activity.albumSet.Comments = response.body.Comments;
				activity.handler.sendEmptyMessage(3);
			} else {
				Message msg = new Message();
				msg.obj = response.msg;
				msg.what = 100;
				activity.handler.sendMessage(msg);
			}
		} else {
			activity.handler.sendEmptyMessage(101);
		}
		// canSwitch is set true on every outcome; AlbumSetVideoPageChangeListener clears it before
		// opening a neighbouring set and opens no other until it is true again.
		activity.canSwitch = true;
	}
}
