/*
 * Click handler that only dismisses the given dialog; the activity it holds is not used in
 * onClick.
 */
package me.syrabex.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class HomeDialogDismissListener implements android.view.View.OnClickListener {

    final Activity activity;
    private final Dialog dialog;

    HomeDialogDismissListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
