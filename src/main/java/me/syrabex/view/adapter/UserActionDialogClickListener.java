/*
 * When tapped, opens a contact options dialog for the user, shows the user's avatar and wires up
 * the dialog's controls. The img_del image dismisses the dialog. The alert_lt option adds the user
 * as a contact, which leads to a private chat on success, and the alert_bddh option opens the
 * dialer. Each handler receives the dialog so that it can close it, and both text options share
 * the adapter's touch listener.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.model_client.R;
import me.syrabex.widget.ContactOptionsDialog;

class UserActionDialogClickListener implements View.OnClickListener {
    final UserListAdapter owner;
    private final VUser_Model user;

    UserActionDialogClickListener(UserListAdapter userListAdapter, VUser_Model vUser_Model) {
        this.owner = userListAdapter;
        this.user = vUser_Model;
    }

    @Override
    public void onClick(View view) {
        Dialog contactOptionsDialog = new ContactOptionsDialog(this.owner.activity, R.style.MyDialog);
        // Views are looked up only after show(), so a dialog that builds its layout while it is
        // being shown already has them in place.
        contactOptionsDialog.show();
        // Touches outside the dialog are ignored, so it stays open until the user picks an option
        // or taps the close image.
        contactOptionsDialog.setCanceledOnTouchOutside(false);
        ((TextView) contactOptionsDialog.findViewById(R.id.alert_message)).setText("拨打电话还是聊天？");
        TextView textView = (TextView) contactOptionsDialog.findViewById(R.id.alert_lt);
        ImageView imageView = (ImageView) contactOptionsDialog.findViewById(R.id.img_user_photo);
        ImageView imageView2 = (ImageView) contactOptionsDialog.findViewById(R.id.img_del);
        // A null, empty or whitespace-only HeadImg shows the built-in empty_photo_y placeholder;
        // any other value is loaded into the image view by the adapter.
        if (this.user.HeadImg == null || this.user.HeadImg.trim().equals("")) {
            imageView.setImageResource(R.drawable.empty_photo_y);
        } else {
            this.owner.loadImage(this.user.HeadImg, imageView);
        }
        imageView2.setOnClickListener(new DismissUserDialogClickListener(this, contactOptionsDialog));
        // The same dialog instance goes to every handler, so whichever option is chosen closes it.
        textView.setOnClickListener(new AddContactClickListener(this, this.user, contactOptionsDialog));
        TextView textView2 = (TextView) contactOptionsDialog.findViewById(R.id.alert_bddh);
        textView2.setOnClickListener(new CallPhoneClickListener(this, this.user, contactOptionsDialog));
        textView.setOnTouchListener(this.owner.touchListener);
        textView2.setOnTouchListener(this.owner.touchListener);
    }
}
