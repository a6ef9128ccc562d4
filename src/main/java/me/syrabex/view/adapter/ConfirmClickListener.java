/*
 * Confirm button of the alert dialog from showAlertDialog. It passes the url from a refused
 * add-contact reply to AppState.handleDeepLink with the adapter's activity and false, then closes
 * the dialog.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

class ConfirmClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    private final String text;
    private final Dialog dialog;

    ConfirmClickListener(FriendListAdapter adapter, String text, Dialog dialog) {
        this.adapter = adapter;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().handleDeepLink(adapter.activity, text,false);
        dialog.dismiss();
    }
}
