/*
 * Refreshes the photo adapter on message 1, so a background loader can ask for a redraw on this
 * handler's thread.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

class PhotoAdapterHandler extends Handler {
	final SendAnnouncementActivity.PhotoAdapter adapter;

	PhotoAdapterHandler(SendAnnouncementActivity.PhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
