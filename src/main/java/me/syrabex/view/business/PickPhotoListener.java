/*
 * Dialog button on the authentication screen that opens TestPicActivity for a result with request
 * code 33, passing an edit_pic extra of 0, and then closes the dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.view.guest.TestPicActivity;

class PickPhotoListener implements View.OnClickListener {
    final BNAuthenticationActivity activity;
    private final Dialog dialog;

    PickPhotoListener(BNAuthenticationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TestPicActivity.class);
        intent.putExtra("edit_pic", 0);
        activity.startActivityForResult(intent, 33);
        dialog.dismiss();
    }
}
