/*
 * Handles the confirm dialog's OK button: it passes the stored url to AppState as a deep link from
 * the adapter's activity, with false as the flag, then dismisses the dialog.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

// UI Thread
class ConfirmClickListener2 implements View.OnClickListener {
	
	final MyWorkAdapter adapter;
	private final String url;
	private final Dialog dialog;
	
	ConfirmClickListener2(final MyWorkAdapter adapter, final String url, final Dialog dialog) {
		this.adapter=adapter;
		this.url=url;
		this.dialog=dialog;
		
	}

	@Override
	public void onClick(View v) {
		AppState.getInstance().handleDeepLink(adapter.activity, url, false);
		dialog.dismiss();
	}
}
