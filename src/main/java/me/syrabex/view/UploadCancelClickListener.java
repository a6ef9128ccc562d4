/*
 * Cancel button of the upload screen's dialog. It resets the shared ImageUtils.cropMode to 0 and
 * dismisses the dialog without starting anything.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

import me.syrabex.view.guest.ImageUtils;

class UploadCancelClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final UploadPhotoOrVideoActivity activity;

    UploadCancelClickListener(UploadPhotoOrVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.cropMode = 0;
        dialog.dismiss();
    }
}
