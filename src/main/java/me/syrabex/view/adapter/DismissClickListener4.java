/*
 * Closes the given dialog when the confirm dialog's cancel button is tapped, and does nothing
 * else.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

// UI Thread
class DismissClickListener4 implements View.OnClickListener {
	final MyWorkAdapter adapter;
	private final Dialog dialog;
	DismissClickListener4(final MyWorkAdapter adapter, final Dialog dialog)
	{
		this.adapter=adapter;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
