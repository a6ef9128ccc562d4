/*
 * Dials the official phone from the city config, when one is set, from the announcement detail
 * screen.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.syrabex.api.AppState;

class ContactServiceListener implements View.OnClickListener {
	final BNAnnouncementDetailActivity activity;
	private final Dialog dialog;

	ContactServiceListener(BNAnnouncementDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String phone = AppState.getInstance().citysConfig.officalPhone;
		if (phone != null) {
			Uri uri = Uri.parse("tel:" + phone);
			activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
		}
		// Dismisses the dialog passed in at construction, even when no number was configured.
		dialog.dismiss();
	}
}
