/*
 * Turns a card deletion result into handler messages for MyMcardActivity. Success posts message 2
 * with the row position in arg1. A transport failure or a server failure posts message 3.
 */
package me.syrabex.view.model;

import android.os.Message;

import com.model.main.data.common.DeleteAlbumsResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DeleteAlbumCallback implements TaskCallback {

	final MyMcardActivity activity;
	
	/**
	 * Row index in the card list, captured when the request is made and passed back so that the
	 * matching card can be removed.
	 */
	private final int position;

	DeleteAlbumCallback(MyMcardActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void onTaskResult(int statusCode, BaseResponse rst) {
		if (statusCode == 200) {
			DeleteAlbumsResponse rsp = (DeleteAlbumsResponse) rst;
			if (rsp.status == 200) {
				Message m = new Message();
				m.what = 2;
				m.arg1 = position;
				activity.handler.sendMessage(m);
				return;
			}
			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}

}
