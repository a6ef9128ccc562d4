/*
 * Resets the shared image-picking state in ImageUtils and PhotoSelectionUtil, then starts
 * TestPicActivity for a result and dismisses the dialog.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.view.guest.TestPicActivity;

class BNPhotoTestPicClickListener implements View.OnClickListener {
    final BNPhotoActivity activity;
    private final Dialog dialog;

    BNPhotoTestPicClickListener(BNPhotoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // These static fields are shared, so they are cleared before launching; otherwise an
        // earlier pick's bitmaps, paths and count would carry over.
        ImageUtils.cropMode = 1;
        ImageUtils.bitmaps.clear();
        ImageUtils.selectedPaths.clear();
        ImageUtils.pickedCount = 0;
        ImageUtils.maxSelect = 1000;
        PhotoSelectionUtil.reset();
        PhotoSelectionUtil.clear();
        Intent intent = new Intent(this.activity, TestPicActivity.class);
        // Request code 33 lets the activity tell this pick apart when the result comes back.
        this.activity.startActivityForResult(intent, 33);
        this.dialog.dismiss();
    }
}
