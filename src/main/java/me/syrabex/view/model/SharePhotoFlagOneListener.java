/*
 * Dialog option that opens MakPhotoActivity with the string extra flag set to "1" under request
 * code 300, then dismisses the dialog. The static mContext serves as the intent's context.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class SharePhotoFlagOneListener implements View.OnClickListener {
    final ShareActivity activity;
    private final Dialog dialog;

    SharePhotoFlagOneListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(ShareActivity.mContext, MakPhotoActivity.class);
        intent.putExtra("flag", "1");
        activity.startActivityForResult(intent, 300);
        dialog.dismiss();
    }
}
