/*
 * On click, opens the share screen for the announcement being viewed and closes the dialog that
 * offered sharing.
 */
package me.syrabex.view.business;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class AnnouncementShareListener implements View.OnClickListener {

	final BNAnnouncementDetailActivity activity;
	AnnouncementShareListener(BNAnnouncementDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The notice is stored in shared app state before the intent starts, because the intent
		// does not carry it to the share screen.
		AppState.getInstance().currentNotice = activity.notice;
		Intent intent = new Intent();
		intent.setClass(BNAnnouncementDetailActivity.mContext, ShareMyAnnouncementActivity.class);
		activity.startActivity(intent);
		activity.dialog.dismiss();
	}
}
