/*
 * Click handler that clears the shared picker state for a single-image pick and then shows the
 * icon activity's photo dialog.
 */
package me.syrabex.view.model;

import android.view.View;

import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;

class ResetGuestFilterClickListener2 implements View.OnClickListener {
	final MDPerfectIconActivity activity;
	ResetGuestFilterClickListener2(MDPerfectIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {//继续选择图片
		// The bitmaps, paths and count are reset first, and PhotoSelectionUtil is cleared and
		// reset, so showPhotoDialog starts with an empty selection.
		ImageUtils.bitmaps.clear();
		ImageUtils.selectedPaths.clear();
		ImageUtils.pickedCount = 0;
		ImageUtils.maxSelect = 1;
		ImageUtils.cropMode = 4;
		PhotoSelectionUtil.clear();
		PhotoSelectionUtil.reset();
		activity.showPhotoDialog();
	}
}
