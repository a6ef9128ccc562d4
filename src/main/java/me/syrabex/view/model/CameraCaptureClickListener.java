/*
 * Dialog button that opens the system camera with a fixed output file under the activity's
 * savePath, then closes the dialog.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {
	final MDPerfectIconActivity activity;
	private final Dialog dialog;
	CameraCaptureClickListener(MDPerfectIconActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		File dirFile = new File(MDPerfectIconActivity.savePath);
		if(!dirFile.exists()){//目录不存在则创建
			dirFile.mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The output path is savePath joined directly to "Test.png", so savePath must end with a
		// separator for the photo to land in the directory created above. Request code 22 marks
		// this capture in the activity's result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(MDPerfectIconActivity.savePath+"Test.png")));
		activity.startActivityForResult(intent, 22);
		dialog.dismiss();
	}
}
