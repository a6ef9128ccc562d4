/*
 * Publishes the activity's notice as AppState's currentNotice, opens ShareMyAnnouncementActivity,
 * then closes the menu dialog. The notice is stored before the new screen starts.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.view.business.ShareMyAnnouncementActivity;

class ShareAnnouncementClickListener implements View.OnClickListener {
	final MDAnnouncementDetailActivity activity;
	ShareAnnouncementClickListener(MDAnnouncementDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		AppState.getInstance().currentNotice = activity.notice;
		Intent intent = new Intent();
		// The Intent is built with the static mContext rather than the listener's activity.
		intent.setClass(MDAnnouncementDetailActivity.mContext, ShareMyAnnouncementActivity.class);
		activity.startActivity(intent);
		activity.menuDialog.dismiss();
	}
}
