package me.syrabex.view.model;

import android.view.View;

/**
 * Closes the activity's menuDialog, which is read at click time and so must be assigned by then.
 */
class DismissPopupClickListener implements View.OnClickListener {
	final MDAnnouncementDetailActivity activity;
	DismissPopupClickListener(MDAnnouncementDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.menuDialog.dismiss();
	}
}
