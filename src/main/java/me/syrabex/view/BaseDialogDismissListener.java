/*
 * Click listener that dismisses the dialog it was built with; the activity argument is accepted
 * but not kept.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class BaseDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    BaseDialogDismissListener(BaseActivity activity, Dialog dlg) {
        dialog = dlg;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
