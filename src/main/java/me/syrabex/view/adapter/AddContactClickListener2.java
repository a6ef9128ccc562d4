package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.UserService;

class AddContactClickListener2 implements OnClickListener {
    final ContactOptionsClickListener optionsListener;
    private final VUser_Model user;
    private final Dialog dialog;

    AddContactClickListener2(ContactOptionsClickListener optionsListener, VUser_Model user, Dialog dialog) {
        this.optionsListener = optionsListener;
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserService.getInstance().addContact(user.UserID, new AddContactResponseHandler(this, user));
        // The dialog is dismissed as soon as the request is sent, without waiting for the reply.
        dialog.dismiss();
    }
}
