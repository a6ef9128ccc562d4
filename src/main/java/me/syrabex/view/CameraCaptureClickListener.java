/*
 * Launches the system camera with request code 22, asking it to write the photo to Test.png inside
 * ModelHomePageActivity.formatDir, then closes the choice dialog.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {
	final ModelHomePageActivity activity;
	private final Dialog dialog;

	CameraCaptureClickListener(ModelHomePageActivity act,
			Dialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// formatDir is joined to the file name with no separator added, so it must already end
		// with one.
		File file = new File(ModelHomePageActivity.formatDir);
		if (!file.exists())
			file.mkdirs();

		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", Uri.fromFile(new File(
				ModelHomePageActivity.formatDir + "Test.png")));
		this.activity.startActivityForResult(intent, 22);
		this.dialog.dismiss();
	}
}
