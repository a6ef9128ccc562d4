/*
 * Keeps the link text given at construction. On click it hands that text to AppState's deep-link
 * handling with false as the last argument, and only after that call returns does it dismiss the
 * dialog.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

// Dialog button listener: opens the given link and dismisses the dialog.
class ConfirmChatClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	private final String text;
	private final Dialog dialog;
	ConfirmChatClickListener(ModelHomePageActivity activity,String text, Dialog dialog){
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
