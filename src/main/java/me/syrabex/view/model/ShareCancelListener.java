/*
 * Cancel action for a share-related dialog. It only dismisses the dialog passed in and leaves the
 * activity unchanged.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;

class ShareCancelListener implements View.OnClickListener {
    final ShareActivity activity;
    private final Dialog dialog;

    ShareCancelListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
