/*
 * Confirm button handler: it passes the stored message to AppState.handleDeepLink with false, then
 * dismisses the dialog. The link is handled before the dialog closes.
 */
package me.syrabex.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import me.syrabex.api.AppState;

class HomeConfirmDialogClickListener implements android.view.View.OnClickListener {

    final Activity activity;
    private final String message;
    private final Dialog dialog;

    HomeConfirmDialogClickListener(Activity activity, String message, Dialog dialog) {
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().handleDeepLink(activity, message, false);
        dialog.dismiss();
    }
}
