/*
 * Retry button of a dialog: dismisses it and calls publishWhenAllUploaded again with the notice
 * and upload count the activity already holds.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class RetryDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final BNMyAnnouncementPreviewActivity activity;
    
    RetryDialogClickListener(BNMyAnnouncementPreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.publishWhenAllUploaded();
    }
}
