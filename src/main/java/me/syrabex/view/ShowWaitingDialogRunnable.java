/*
 * Closes any current wait dialog and shows a new non-cancelable waiting dialog on the activity.
 */
package me.syrabex.view;

import me.syrabex.model_client.R;
import me.syrabex.widget.WaitingDialog;

class ShowWaitingDialogRunnable implements Runnable {
    final BaseActivity activity;

    ShowWaitingDialogRunnable(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public void run() {
        activity.finishWaitDialog();
        activity.waitingDLg = new WaitingDialog(activity, R.style.imi_Transparent);
        // setCancelable(false) stops back from dismissing the dialog; the key listener instead
        // finishes the activity on back.
        activity.waitingDLg.setOnKeyListener(new BackKeyListener(this));
        activity.waitingDLg.setCancelable(false);
        if (activity.waitingDLg != null) {
        	activity.waitingDLg.show();
        	activity.waitingDLg.setCanceledOnTouchOutside(false);
        }
    }
}
