/*
 * On click, passes the text fixed at construction to AppState.handleDeepLink, with the activity as
 * context and false as the last flag, then dismisses the dialog.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

class ConfirmActionClickListener implements View.OnClickListener {
	final MDAnnouncementDetailActivity activity;
	private final String text;
	private final Dialog dialog;
	ConfirmActionClickListener(MDAnnouncementDetailActivity activity, String text, Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		AppState.getInstance().handleDeepLink(activity, text, false);
		dialog.dismiss();
	}
}
