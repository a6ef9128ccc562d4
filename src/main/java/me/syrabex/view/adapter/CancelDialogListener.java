/*
 * Closes the dialog it was built with when the view is clicked, and does nothing else.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    private final Dialog dialog;

    CancelDialogListener(NoticeAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }

}
