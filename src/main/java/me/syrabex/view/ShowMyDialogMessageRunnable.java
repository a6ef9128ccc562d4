/*
 * Replaces any open wait dialog with a new loading dialog that shows the given message, stores it
 * on the activity and shows it.
 */
package me.syrabex.view;

import me.syrabex.model_client.R;
import me.syrabex.widget.LoadingDialog;

class ShowMyDialogMessageRunnable implements Runnable {
	final BaseActivity activity;
	private final String message;
	
    ShowMyDialogMessageRunnable(BaseActivity baseActivity, String message) {
    	activity = baseActivity;
    	this.message = message;
    }

    public void run() {
        activity.finishWaitDialog();
        LoadingDialog dialog = new LoadingDialog(activity, R.style.MyDialog);
        dialog.setMessage(message);
        activity.myDialog = dialog;
        if (activity.myDialog != null) {
        	activity.myDialog.show();
        	// Outside touches are set not to close it, so it stays until the activity dismisses
        	// it.
        	activity.myDialog.setCanceledOnTouchOutside(false);
        }
    }
}
