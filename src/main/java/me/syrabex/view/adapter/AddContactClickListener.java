/*
 * When its view is tapped, sends an add-contact request for the stored user through UserService
 * with AddContactCallback as the result handler, then closes the contact options dialog.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.UserService;

class AddContactClickListener implements View.OnClickListener {
    /**
     * Left non-private because AddContactCallback and the tasks it posts walk owner.owner.activity
     * back to the adapter's activity.
     */
    final UserActionDialogClickListener owner;
    private final VUser_Model user;
    private final Dialog dialog;

    AddContactClickListener(UserActionDialogClickListener userActionDialogClickListener, VUser_Model vUser_Model, Dialog dialog) {
        this.owner = userActionDialogClickListener;
        this.user = vUser_Model;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        UserService.getInstance().addContact(this.user.UserID.longValue(), new AddContactCallback(this, this.user));
        // The dialog closes as soon as the request call returns; the outcome is handled only in
        // AddContactCallback.
        this.dialog.dismiss();
    }
}
