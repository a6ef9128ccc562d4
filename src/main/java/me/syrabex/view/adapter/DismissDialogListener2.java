package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Dismisses the given dialog on click and holds no other state.
 */
class DismissDialogListener2 implements OnClickListener {
    private final Dialog dialog;

    DismissDialogListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
