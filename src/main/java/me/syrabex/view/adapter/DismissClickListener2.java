/*
 * Closes the follow action sheet from showFollowDialog when its cancel button is clicked; no
 * request is sent.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final FriendListAdapter adapter;
    private final Dialog dialog;

    DismissClickListener2(FriendListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
