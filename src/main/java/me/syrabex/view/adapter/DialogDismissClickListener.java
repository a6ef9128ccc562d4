package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was given; used as the cancel button of the pay-password dialog.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final BankCardDeleteClickListener owner;
    private final Dialog dialog;

    DialogDismissClickListener(BankCardDeleteClickListener bankCardDeleteClickListener, Dialog alertDialog) {
        this.owner = bankCardDeleteClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
