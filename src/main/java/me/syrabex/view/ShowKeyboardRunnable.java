/*
 * When run, asks the conversation list activity to show the soft keyboard for the held edit text,
 * so the call can be posted and run later.
 */
package me.syrabex.view;

import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
	final ConversationListActivity activity;
	private final EditText editText;

	ShowKeyboardRunnable(ConversationListActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void run() {
		activity.showKeyboard(editText);
	}
}
