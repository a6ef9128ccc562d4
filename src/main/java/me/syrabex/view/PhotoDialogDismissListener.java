package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class PhotoDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    PhotoDialogDismissListener(BNPhotoActivity paramBNPhotoActivity, Dialog paramDialog) {
        dialog = paramDialog;
    }

    public void onClick(View paramView) {
        dialog.dismiss();
    }
}
