/*
 * Report action on an announcement detail screen: it sends a report for the shown notice id to the
 * user service, with the other arguments null.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.api.UserService;

class AnnouncementActionClickListener implements View.OnClickListener {
	final BNAnnouncementDetailActivity activity;

	AnnouncementActionClickListener(BNAnnouncementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserService.getInstance().report(null, activity.noticeId, null, null);
	}
}
