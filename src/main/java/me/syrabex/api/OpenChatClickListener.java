/*
 * Click handler that opens the stored link through the app's deep-link handling in the given
 * activity, then dismisses the dialog. The AppState argument is unused; the singleton handles the
 * link.
 */
package me.syrabex.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class OpenChatClickListener implements View.OnClickListener {

    private final Activity activity;
    private final String url;
    private final Dialog dialog;

    OpenChatClickListener(AppState appState, Activity activity, String str, Dialog dialog) {
        this.activity = activity;
        this.url = str;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().handleDeepLink(activity, url, false);
        dialog.dismiss();
    }
}
