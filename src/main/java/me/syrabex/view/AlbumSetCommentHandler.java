/*
 * Click listener that does nothing but close the dialog it was given.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class AlbumSetCommentHandler implements View.OnClickListener {
	final ConversationListActivity activity;
	private final Dialog dialog;

	AlbumSetCommentHandler(ConversationListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
