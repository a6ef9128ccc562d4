/*
 * Confirms deletion of one email in the detail list. It sends a remove request by that email's ID,
 * with a null sender argument and a callback holding the same position, then closes the
 * confirmation dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.UserEmail;

import me.syrabex.api.UserService;

class DetailDeleteClickListener implements View.OnClickListener {
    final DetailLongClickListener parent;
    private final int position;
    private final Dialog MessageDialog;

    DetailDeleteClickListener(DetailLongClickListener parent, int position, Dialog MessageDialog) {
        this.parent = parent;
        this.position = position;
        this.MessageDialog = MessageDialog;
    }

    @Override
    public void onClick(View arg0) {
        // The ID is read from displayedEmails at tap time, so the position must still index the
        // row that was long-pressed.
        UserService.getInstance().removeEmail(null, parent.activity.displayedEmails.get(position).ID, new DetailDeleteCallback(this, position));
        MessageDialog.dismiss();
    }
}
