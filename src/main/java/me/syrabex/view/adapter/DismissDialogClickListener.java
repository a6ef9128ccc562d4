/*
 * Dismisses the dialog it was built with when its view is tapped; the CancelReasonDialogListener
 * it holds is not consulted.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CancelReasonDialogListener owner;
    private final Dialog dialog;

    DismissDialogClickListener(CancelReasonDialogListener cancelReasonDialogListener, Dialog dialog) {
        this.owner = cancelReasonDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
