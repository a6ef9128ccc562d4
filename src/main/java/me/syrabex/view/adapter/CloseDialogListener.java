package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Close icon of the contact options dialog. It only dismisses it.
 */
class CloseDialogListener implements OnClickListener {
    private final Dialog dialog;

    CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
