package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class HomeDialogDismissListener implements android.view.View.OnClickListener {

    final ModelHomePageBaseActivity activity;
    private final Dialog dialog;

    HomeDialogDismissListener(ModelHomePageBaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
