/*
 * OK button of a dialog in the group user list. It hands the action string and the given screen to
 * AppState's deep link handling, then closes the dialog.
 */
package me.syrabex.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

class AlertOkClickListener implements View.OnClickListener {
	final GroupUserListActivity activity;
	private final Activity context;
	private final String action;
	private final Dialog dialog;

	AlertOkClickListener(GroupUserListActivity activity, Activity context, String action, Dialog dialog) {
		this.activity = activity;
		this.context = context;
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppState.getInstance().handleDeepLink(context, action, false);
		dialog.dismiss();
	}
}
