/*
 * Dialog button on the detail screen that resets the static ImageUtils.cropMode to 0 and closes
 * the dialog. While cropMode stays 0, UserInfoCallback copies no head image fields.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

import me.syrabex.view.guest.ImageUtils;

class ResetModeDetailDismissListener implements View.OnClickListener {
    final BNDetaileActivity activity;
    private final Dialog dialog;

    ResetModeDetailDismissListener(BNDetaileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.cropMode = 0;
        dialog.dismiss();
    }
}
