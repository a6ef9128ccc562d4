/*
 * Dismisses the dialog it was built with when the attached view is tapped, and does nothing else.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final UserListAdapter owner;
    private final Dialog dialog;

    CancelDialogClickListener(UserListAdapter userListAdapter, Dialog dialog) {
        this.owner = userListAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
