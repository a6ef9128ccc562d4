/*
 * Click handler that only dismisses the given dialog; the AppState argument is ignored.
 */
package me.syrabex.api;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;

    CloseDialogClickListener(AppState appState, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
