package me.syrabex.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the waiting dialog: key code 4 (the back key) with a repeat count of 0 finishes
 * the activity behind the dialog.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final ShowWaitingDialogRunnable owner;

    BackKeyListener(ShowWaitingDialogRunnable showWaitingDialogRunnable) {
        owner = showWaitingDialogRunnable;
    }

    public boolean onKey(DialogInterface dialog,
                         int keyCode, KeyEvent event) {
        if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
            owner.activity.finish();
        }
        // Returning true consumes every key, so the dialog itself never reacts to any of them.
        return true;
    }
}
