/*
 * Closes its dialog when clicked; RejectClickListener attaches it to the cancel button of the
 * reject confirmation dialog.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * 解除对话框
 */
class DismissDialogListener implements View.OnClickListener {
	
	/**
	 * 对话框
	 */
	private final Dialog dialog;

	DismissDialogListener(RejectClickListener adapter, Dialog dialog) {
		this.owner = adapter;
		this.dialog = dialog;
	}

	// 取消
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	final RejectClickListener owner;
}
