/*
 * Click handler that just dismisses its dialog; the adapter it holds is not used when clicked.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
    final MyWorkAdapter adapter;
    private final Dialog dialog;

    DismissDialogListener3(MyWorkAdapter adapter, Dialog dialog) {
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
