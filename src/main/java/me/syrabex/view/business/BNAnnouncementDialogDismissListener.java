/*
 * Dismisses the dialog passed in at construction, not the activity's own dialog field, when the
 * attached view is clicked.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class BNAnnouncementDialogDismissListener implements View.OnClickListener {
    final BNAnnouncementDetailActivity activity;
    private final Dialog dialog;

    BNAnnouncementDialogDismissListener(BNAnnouncementDetailActivity activity, Dialog dialog){
        this.activity=activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
