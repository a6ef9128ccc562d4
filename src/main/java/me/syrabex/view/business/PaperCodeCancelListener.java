/*
 * Dismisses the dialog given at construction when clicked, without changing the activity or any
 * entered value.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

class PaperCodeCancelListener implements View.OnClickListener {
    final BNAuthenticationActivity activity;
    private final Dialog dialog;

    PaperCodeCancelListener(BNAuthenticationActivity activity, Dialog dialog){
        this.activity=activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
