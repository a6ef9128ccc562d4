/*
 * Dialog cancel listener that makes the conversation list's search layout visible again when the
 * dialog is cancelled.
 */
package me.syrabex.view;

import android.content.DialogInterface;
import android.view.View;

class DeleteAlbumSetHandler implements DialogInterface.OnCancelListener {
	final ConversationListActivity activity;

	DeleteAlbumSetHandler(ConversationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.searchLayout.setVisibility(View.VISIBLE);
	}
}
