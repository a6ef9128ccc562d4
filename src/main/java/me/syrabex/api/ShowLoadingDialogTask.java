/*
 * Shows one loading dialog in the given activity and keeps it in shared state, where
 * HideLoadingDialogTask can later close it.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.model_client.R;
import me.syrabex.widget.LoadingDialog;

class ShowLoadingDialogTask implements Runnable {

    private final AppState appState;
    private final Activity activity;

    ShowLoadingDialogTask(AppState appState, Activity activity) {
        this.appState = appState;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any dialog already showing is closed first, so at most one loading dialog is held at a
        // time.
        if (appState.dialog != null) {
            appState.dialog.dismiss();
            appState.dialog = null;
        }
        appState.dialog = new LoadingDialog(activity, R.style.MyDialog);
        if (appState.dialog != null) {
            appState.dialog.show();
            // Touches outside the dialog do not dismiss it.
            appState.dialog.setCanceledOnTouchOutside(false);
        }
    }
}
