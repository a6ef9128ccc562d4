package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class BaseDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    BaseDialogDismissListener(BaseActivity paramBaseActivity, Dialog paramDialog) {
        dialog = paramDialog;
    }

    public void onClick(View paramView) {
        dialog.dismiss();
    }
}
