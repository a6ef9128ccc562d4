/*
 * Dismisses the dialog it was built with when clicked; the AppState argument is not stored or
 * used.
 */
package me.syrabex.api;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissDialogClickListener(AppState appState, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
