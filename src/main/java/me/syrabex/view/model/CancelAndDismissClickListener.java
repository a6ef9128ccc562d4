/*
 * On click, reports the activity's noticeId through UserService with the other three arguments
 * null, then closes the activity's menuDialog.
 */
package me.syrabex.view.model;

import android.view.View;

import me.syrabex.api.UserService;

class CancelAndDismissClickListener implements View.OnClickListener {
	final MDAnnouncementDetailActivity activity;
	CancelAndDismissClickListener(MDAnnouncementDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		UserService.getInstance().report(null, activity.noticeId, null, null);
		activity.menuDialog.dismiss();
	}
}
