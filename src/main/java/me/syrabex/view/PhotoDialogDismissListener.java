/*
 * Click listener that dismisses the photo dialog it was given; the activity argument is not kept.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class PhotoDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    PhotoDialogDismissListener(BNPhotoActivity activity, Dialog photoDialog) {
        dialog = photoDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
