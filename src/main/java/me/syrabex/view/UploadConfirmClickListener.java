/*
 * Confirm button of an upload-screen dialog. It starts the camera through the activity's
 * launchCamera, then dismisses the dialog it was built with.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class UploadConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final UploadPhotoOrVideoActivity activity;

    UploadConfirmClickListener(UploadPhotoOrVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.launchCamera();
        dialog.dismiss();
    }
}
