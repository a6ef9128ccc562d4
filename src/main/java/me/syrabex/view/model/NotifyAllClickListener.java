/*
 * Click handler for a dialog entry in MDWorkActivity. It closes the dialog it was given, then
 * opens MDMyWorkActivity.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

// the menu's 全部通告: the model's notices by state, in MDMyWorkActivity
class NotifyAllClickListener implements View.OnClickListener {
    final MDWorkActivity activity;
    private final Dialog dialog;

    NotifyAllClickListener(MDWorkActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, MDMyWorkActivity.class));
    }
}
