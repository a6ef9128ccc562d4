/*
 * Opens the TestPicActivity picker with request code 33 from the home page and closes the dialog.
 * Unlike MDPhotoPickPicClickListener, it leaves the ImageUtils selection state untouched and
 * clears only the static editedBitmap.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.view.guest.TestPicActivity;
import me.syrabex.view.model.EditMcardActivity;

class ModelHomePickPicClickListener implements View.OnClickListener {
	final ModelHomePageActivity activity;
	private final Dialog dialog;

	ModelHomePickPicClickListener(ModelHomePageActivity act,
			Dialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, TestPicActivity.class);
		EditMcardActivity.editedBitmap = null;
		this.activity.startActivityForResult(intent, 33);// 照片选择器
		this.dialog.dismiss();
	}
}
