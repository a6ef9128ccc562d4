/*
 * When tapped, passes the stored text to AppState's deep-link handler with the adapter's activity
 * and false as the last argument, then closes the dialog.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

class OpenLinkClickListener implements View.OnClickListener {
    final UserListAdapter owner;
    private final String text;
    private final Dialog dialog;

    OpenLinkClickListener(UserListAdapter userListAdapter, String str, Dialog dialog) {
        this.owner = userListAdapter;
        this.text = str;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppState.getInstance().handleDeepLink(this.owner.activity, this.text, false);
        // The dialog is closed only after the link has been handed off.
        this.dialog.dismiss();
    }
}
