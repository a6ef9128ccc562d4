/*
 * Closes any current wait dialog, then creates, stores and shows a plain loading dialog that
 * outside touches do not close.
 */
package me.syrabex.view;

import me.syrabex.model_client.R;
import me.syrabex.widget.LoadingDialog;

class ShowMyDialogRunnable implements Runnable {
    final BaseActivity activity;

    ShowMyDialogRunnable(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public void run() {
        activity.finishWaitDialog();
        activity.myDialog = new LoadingDialog(activity, R.style.MyDialog);
        if (activity.myDialog != null) {
        	activity.myDialog.show();
        	activity.myDialog.setCanceledOnTouchOutside(false);
        }
    }
}
