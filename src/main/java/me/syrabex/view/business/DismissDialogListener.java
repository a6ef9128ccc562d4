/*
 * Click handler for a dialog on the authentication screen that only closes the dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final BNAuthenticationActivity activity;
    private final Dialog dialog;

    DismissDialogListener(BNAuthenticationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
