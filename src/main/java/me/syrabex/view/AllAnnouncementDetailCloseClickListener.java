/*
 * Click listener that closes the dialog passed to its constructor; it changes no activity state
 * and sends no request.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class AllAnnouncementDetailCloseClickListener implements View.OnClickListener {
    final AllAnnouncementDetailActivity activity;
    private final Dialog dialog;

    AllAnnouncementDetailCloseClickListener(AllAnnouncementDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
