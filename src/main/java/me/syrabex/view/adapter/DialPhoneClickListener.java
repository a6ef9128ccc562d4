package me.syrabex.view.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.model.main.entities.output.VUser_Model;

class DialPhoneClickListener implements OnClickListener {
    final ContactOptionsClickListener optionsListener;
    private final VUser_Model user;
    private final Dialog dialog;

    DialPhoneClickListener(ContactOptionsClickListener optionsListener, VUser_Model user, Dialog dialog) {
        this.optionsListener = optionsListener;
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (user.Phone != null) {
            final Uri uri = Uri.parse("tel:" + user.Phone);
            // ACTION_DIAL only fills in the number; the person still has to place the call in the
            // dialer.
            final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            optionsListener.adapter.activity.startActivity(intent);
        }
        // This runs even when Phone is null, so the dialog closes in every case.
        dialog.dismiss();
    }
}
