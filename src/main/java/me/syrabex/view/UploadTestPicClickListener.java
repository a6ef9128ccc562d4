/*
 * Dialog button that opens TestPicActivity from the upload screen, then dismisses the dialog. It
 * uses a plain startActivity, so no result comes back through onActivityResult.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.view.guest.TestPicActivity;

class UploadTestPicClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final UploadPhotoOrVideoActivity activity;

    UploadTestPicClickListener(UploadPhotoOrVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, TestPicActivity.class);
        activity.startActivity(it);
        dialog.dismiss();
    }
}
