/*
 * From its dialog, opens UploadPhotoOrVideoActivity with the "flag" extra set to "1" and closes
 * the dialog; UploadVideoClickListener does the same with "0".
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class UploadPhotoClickListener implements View.OnClickListener {
	MyPhotoActivity activity;
	private final Dialog dialog;

	UploadPhotoClickListener(MyPhotoActivity myPhotoActivity, Dialog dialog) {
		this.activity=myPhotoActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(MyPhotoActivity.mContext, UploadPhotoOrVideoActivity.class);
		intent.putExtra("flag", "1");
		// With FLAG_ACTIVITY_CLEAR_TOP, an instance of the upload screen already in the task is
		// brought up, and the activities above it are finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The result returns to MyPhotoActivity under request code 222.
		activity.startActivityForResult(intent, 222);
		dialog.dismiss();
	}
}
