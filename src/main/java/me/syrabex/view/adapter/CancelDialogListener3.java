/*
 * Click handler that only dismisses the dialog it was built with; onClick never reads the stored
 * adapter reference.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener3 implements View.OnClickListener {
    final me.syrabex.view.adapter.MyWorkAdapter adapter;
    private final Dialog dialog;

    CancelDialogListener3(me.syrabex.view.adapter.MyWorkAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
        return;
    }

    public void onClick(android.view.View view)
    {
        this.dialog.dismiss();
        return;
    }
}
