/*
 * Closes the contact options dialog without taking any action when the img_del view it is attached
 * to in UserActionDialogClickListener is tapped.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class DismissUserDialogClickListener implements View.OnClickListener {
    final UserActionDialogClickListener owner;
    private final Dialog dialog;

    DismissUserDialogClickListener(UserActionDialogClickListener userActionDialogClickListener, Dialog dialog) {
        this.owner = userActionDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
