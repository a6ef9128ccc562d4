/*
 * Starts the TestPicActivity picker with request code 33, after resetting the shared selection
 * state in ImageUtils and PhotoSelectionUtil, then closes the dialog.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.view.guest.TestPicActivity;

class MDPhotoPickPicClickListener implements View.OnClickListener {
	final MDPhotoActivity activity;
	private final Dialog dialog;

	MDPhotoPickPicClickListener(MDPhotoActivity act, Dialog dialog) {
		this.activity = act;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// MDPhotoMessageHandler's upload-complete check compares against selectedPaths.size(), so
		// it must start empty; maxSelect allows up to 1000 picks.
		ImageUtils.cropMode = 1;
		ImageUtils.bitmaps.clear();
		ImageUtils.selectedPaths.clear();
		ImageUtils.pickedCount = 0;
		ImageUtils.maxSelect = 1000;
		PhotoSelectionUtil.clear();
		PhotoSelectionUtil.reset();
		Intent intent = new Intent(this.activity, TestPicActivity.class);
		this.activity.startActivityForResult(intent, 33);
		this.dialog.dismiss();
	}
}
