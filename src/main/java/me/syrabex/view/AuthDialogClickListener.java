package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

/**
 * Dialog button that opens the auth screen, then closes the dialog.
 */
class AuthDialogClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	private final Dialog dialog;
	AuthDialogClickListener(ModelHomePageActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		AppState.getInstance().handleDeepLink(activity, "goto://auth", false);
		dialog.dismiss();
	}
}
