/*
 * Click handler for a dialog button on the authentication screen that asks the activity to take a
 * photo and then dismisses the dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class AuthActionDismissListener implements View.OnClickListener {
    final BNAuthenticationActivity activity;
    private final Dialog dialog;

    AuthActionDismissListener(BNAuthenticationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
        dialog.dismiss();
    }
}
