/*
 * Hides SendAnnouncementActivity's classifier popup on message 0, which UnitRadioClickListener
 * posts 200 ms after a unit is chosen; any other message only reaches the base Handler.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SendAnnouncementHandler extends Handler {
	final SendAnnouncementActivity activity;

	SendAnnouncementHandler(SendAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.classifierPopup.setVisibility(View.GONE);
			break;
		}
		super.handleMessage(msg);
	}
}
