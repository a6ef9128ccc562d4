/*
 * Dialog button on the detail screen that opens TestPicActivity for a result with request code 33
 * and closes the dialog. The picked image comes back through the activity's onActivityResult.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.view.guest.TestPicActivity;

class PickPhotoDetailListener implements View.OnClickListener {
    final BNDetaileActivity activity;
    private final Dialog dialog;

    PickPhotoDetailListener(BNDetaileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TestPicActivity.class);
        activity.startActivityForResult(intent, 33);
        dialog.dismiss();
    }
}
