/*
 * Handles a choice in Rong's list dialog for a contact notification message. Item 0 deletes that
 * message by its message id, and any other item does nothing.
 */
package me.syrabex.view;

import android.content.DialogInterface;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;

class DeleteMessageDialogListener implements ArraysDialogFragment.OnArraysDialogItemListener {
	final ContactNotificationProvider provider;
	private final UIMessage message;

	DeleteMessageDialogListener(ContactNotificationProvider provider, UIMessage message) {
		this.provider = provider;
		this.message = message;
	}

	@Override
	public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
		if (which == 0) {
			RongIM.getInstance().getRongIMClient().deleteMessages(new int[] { message.getMessageId() });
		}
	}
}
