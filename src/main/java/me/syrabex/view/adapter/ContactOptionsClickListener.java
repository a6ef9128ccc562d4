package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.model_client.R;
import me.syrabex.widget.ContactOptionsDialog;

class ContactOptionsClickListener implements OnClickListener {
    final ApplicantAdapter adapter;
    private final VUser_Model user;

    ContactOptionsClickListener(ApplicantAdapter adapter, VUser_Model user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new ContactOptionsDialog(adapter.activity, R.style.MyDialog);
        dialog.show();
        // With outside taps disabled, the dialog closes only through one of its three controls.
        dialog.setCanceledOnTouchOutside(false);
        final TextView txt1 = ((TextView) dialog.findViewById(R.id.alert_message));
        txt1.setText("拨打电话还是聊天？");
        final TextView btn = ((TextView) dialog.findViewById(R.id.alert_lt));
        final ImageView img = ((ImageView) dialog.findViewById(R.id.img_user_photo));
        final ImageView del = ((ImageView) dialog.findViewById(R.id.img_del));
        // If HeadImg is null, empty or whitespace only, the empty_photo_y placeholder is shown
        // instead of calling the image loader.
        if (user.HeadImg != null && !user.HeadImg.trim().equals("")) {
            adapter.loadImage(user.HeadImg, img);
        } else {
            img.setImageResource(R.drawable.empty_photo_y);
        }
        del.setOnClickListener(new CloseDialogListener(dialog));
        btn.setOnClickListener(new AddContactClickListener2(this, user, dialog));
        final TextView cBtn = ((TextView) dialog.findViewById(R.id.alert_bddh));
        cBtn.setOnClickListener(new DialPhoneClickListener(this, user, dialog));
        // Both action buttons share the adapter's touch listener, matching the buttons in the hire
        // confirmation dialog.
        btn.setOnTouchListener(adapter.touchListener);
        cBtn.setOnTouchListener(adapter.touchListener);
    }
}
