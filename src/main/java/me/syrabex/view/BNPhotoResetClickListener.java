/*
 * Switches the photo screen into edit mode: it shows cancelButton, hides menuButton, sets the
 * shared adapter to edit mode and redraws it, then dismisses the dialog.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class BNPhotoResetClickListener implements View.OnClickListener {
    final BNPhotoActivity activity;
    private final Dialog dialog;

    BNPhotoResetClickListener(BNPhotoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.cancelButton.setVisibility(View.VISIBLE);
        this.activity.menuButton.setVisibility(View.GONE);
        BNPhotoActivity.adapter.setEditMode(true);
        BNPhotoActivity.adapter.notifyDataSetChanged();
        this.dialog.dismiss();
    }
}
