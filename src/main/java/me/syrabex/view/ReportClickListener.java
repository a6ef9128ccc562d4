/*
 * Reports the album set shown in AlbumSetDetailActivity through UserService, passing only the set
 * ID, then dismisses the given dialog without waiting for any result.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.UserService;

class ReportClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	final AlbumSetDetailActivity activity;
	
	ReportClickListener(final AlbumSetDetailActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		UserService.getInstance().report(null, null, activity.albumSet.ID, null);
		dialog.dismiss();
	}
}
