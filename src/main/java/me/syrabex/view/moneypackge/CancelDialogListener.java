/*
 * Dismisses the dialog it was built with when the attached view is clicked; nothing on the
 * activity changes.
 */
package me.syrabex.view.moneypackge;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final MentionNowActivity activity;
    private final Dialog dialog;

    CancelDialogListener(MentionNowActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
