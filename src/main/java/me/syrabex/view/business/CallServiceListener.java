/*
 * Dial button in the announcement detail screen's dialog: it opens the dialer with the official
 * phone from the city config, if one is set.
 */
package me.syrabex.view.business;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.syrabex.api.AppState;

class CallServiceListener implements View.OnClickListener {
	final BNAnnouncementDetailActivity activity;

	CallServiceListener(BNAnnouncementDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = AppState.getInstance().citysConfig.officalPhone;
		if (phone != null) {
			Uri uri = Uri.parse("tel:" + phone);
			activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
		}
		// Dismissed whether or not a number was configured.
		activity.dialog.dismiss();
	}
}
