/*
 * Click handler for a dialog button on the detail screen that asks the activity to open the camera
 * and then dismisses the dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class DetailActionDismissListener implements View.OnClickListener {
    final BNDetaileActivity activity;
    private final Dialog dialog;

    DetailActionDismissListener(BNDetaileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        dialog.dismiss();
    }
}
