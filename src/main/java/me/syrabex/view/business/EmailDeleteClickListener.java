/*
 * Confirms deletion of a whole conversation. It records the row's Sender in the activity's
 * lastTime, asks the server to remove that sender's emails with a null ID argument, and then
 * closes the dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.UserEmail;

import me.syrabex.api.UserService;

class EmailDeleteClickListener implements View.OnClickListener {
    final EmailLongClickListener parent;
    private final int position;
    private final Dialog MessageDialog;

    EmailDeleteClickListener(EmailLongClickListener parent, int position, Dialog MessageDialog) {
        this.parent = parent;
        this.position = position;
        this.MessageDialog = MessageDialog;
    }

    @Override
    public void onClick(View v) {
        // lastTime is shared state; EmailDeleteSuccessRunnable reads it later to choose which
        // local emails to drop.
        parent.activity.lastTime = parent.activity.displayedEmails.get(position).Sender;
        UserService.getInstance().removeEmail(parent.activity.lastTime, null, new EmailDeleteCallback(this, position));
        MessageDialog.dismiss();
    }
}
