/*
 * Leave-message button of the follow action sheet. It queues a MessageRunnable for the row on
 * mainHandler and closes the sheet, so the add-contact request starts on a later pass of the
 * looper.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    private final Dialog dialog;
    private final int position;

    MessageClickListener(FriendListAdapter adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.mainHandler.post(new MessageRunnable(this, position));

        dialog.dismiss();
    }
}
