/*
 * On click, passes the processBy string and the given screen to AppState's deep link handling with
 * false as the last argument, then closes the dialog.
 */
package me.syrabex.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

class AlbumSetDetailWithMoreHandler implements View.OnClickListener {
	final ConversationListActivity activity;
	private final Activity context;
	private final String processBy;
	private final Dialog dialog;

	AlbumSetDetailWithMoreHandler(ConversationListActivity activity, Activity context, String processBy, Dialog dialog) {
		this.activity = activity;
		this.context = context;
		this.processBy = processBy;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppState.getInstance().handleDeepLink(context, processBy, false);
		dialog.dismiss();
	}
}
