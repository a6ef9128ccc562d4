/*
 * Confirm button of a dialog: asks the activity to start the camera, then dismisses the dialog it
 * was built with.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

class AuthConfirmClickListener implements View.OnClickListener {
    final MDAuthenticationActivity activity;
    private final Dialog dialog;
    AuthConfirmClickListener(MDAuthenticationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        activity.startCamera();
        dialog.dismiss();
    }
}
