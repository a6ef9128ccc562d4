/*
 * When its view is tapped, opens the phone dialer with the user's number filled in, then closes
 * the contact options dialog.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.model.main.entities.output.VUser_Model;

class CallPhoneClickListener implements View.OnClickListener {
    final UserActionDialogClickListener owner;
    private final VUser_Model user;
    private final Dialog dialog;

    CallPhoneClickListener(UserActionDialogClickListener userActionDialogClickListener, VUser_Model vUser_Model, Dialog dialog) {
        this.owner = userActionDialogClickListener;
        this.user = vUser_Model;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null phone skips the dialer but still dismisses the dialog; ACTION_DIAL only fills in
        // the number, so no call starts until the user confirms it in the dialer.
        if (this.user.Phone != null) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.user.Phone));
            // The activity is reached through the dialog listener's owner adapter.
            this.owner.owner.activity.startActivity(intent);
        }
        this.dialog.dismiss();
    }
}
