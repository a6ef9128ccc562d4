/*
 * Dialog button on the authentication screen that resets the static ImageUtils.cropMode to 0 and
 * closes the dialog. While cropMode stays 0, UploadUrlCallback applies no uploaded url.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

import me.syrabex.view.guest.ImageUtils;

class ResetModeAuthDismissListener implements View.OnClickListener {
    final BNAuthenticationActivity activity;
    private final Dialog dialog;

    ResetModeAuthDismissListener(BNAuthenticationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.cropMode = 0;
        dialog.dismiss();
    }
}
