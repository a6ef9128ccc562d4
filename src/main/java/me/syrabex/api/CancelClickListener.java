/*
 * Closes the push-message dialog when its back button is pressed; the PushNoticeTask argument is
 * not kept.
 */
package me.syrabex.api;

import android.view.View;

import me.syrabex.widget.MessageDialog2;

class CancelClickListener implements View.OnClickListener {

    private final MessageDialog2 dialog;

    CancelClickListener(PushNoticeTask pushNoticeTask, MessageDialog2 messageDialog2) {
        this.dialog = messageDialog2;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
