/*
 * Dismisses the dialog passed to its constructor when the attached view is clicked, and leaves the
 * activity and its state untouched.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ConfirmPayActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(ConfirmPayActivity activity1, Dialog dialog2) {
        activity = activity1;
        dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
