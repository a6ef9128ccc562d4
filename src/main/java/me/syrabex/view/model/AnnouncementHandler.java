/*
 * Turns message codes into UI work for the detail activity. Code 1 redraws the notice and
 * publishes it as AppState's currentNotice; code 2 toasts pendingText; any other code does
 * nothing.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class AnnouncementHandler extends Handler {
	final MDAnnouncementDetailActivity activity;
	AnnouncementHandler(MDAnnouncementDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showNoticeDetail();
			AppState.getInstance().currentNotice = activity.notice;
			break;
		case 2:
			AppUtils.showToastWithDefault("",activity.pendingText);
			
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
