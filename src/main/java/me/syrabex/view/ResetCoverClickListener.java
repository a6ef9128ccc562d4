/*
 * Prepares the shared picker for a single cover photo. It clears earlier bitmaps and paths, zeroes
 * the picked count, caps selection at 1, sets crop mode 4 and resets PhotoSelectionUtil before
 * showing the picker.
 */
package me.syrabex.view;

import android.view.View;

import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;

class ResetCoverClickListener implements View.OnClickListener{
	final ModelHomePageActivity activity;
	ResetCoverClickListener(ModelHomePageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ImageUtils.bitmaps.clear();
		ImageUtils.selectedPaths.clear();
		ImageUtils.pickedCount = 0;
		ImageUtils.maxSelect = 1;
		ImageUtils.cropMode = 4;
		PhotoSelectionUtil.reset();
		PhotoSelectionUtil.clear();
		activity.showPhotoPicker();
	}
}
