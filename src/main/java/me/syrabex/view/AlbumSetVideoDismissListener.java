/*
 * Click handler that just dismisses the dialog it was given, leaving the activity untouched.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class AlbumSetVideoDismissListener implements View.OnClickListener {
	
	private final Dialog dialog;
	final AlbumSetVideoDetailActivity activity;
	
	AlbumSetVideoDismissListener(final AlbumSetVideoDetailActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}
