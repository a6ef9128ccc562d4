/*
 * Dismisses the dialog it was built with when its view is tapped; the CancelEmployClickListener it
 * holds is not consulted.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final CancelEmployClickListener owner;
    private final Dialog dialog;

    CloseDialogClickListener(CancelEmployClickListener cancelEmployClickListener, Dialog dialog) {
        this.owner = cancelEmployClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
