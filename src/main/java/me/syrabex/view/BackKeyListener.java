package me.syrabex.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final ShowWaitingDialogRunnable owner;

    BackKeyListener(ShowWaitingDialogRunnable paramShowWaitingDialogRunnable) {
        owner = paramShowWaitingDialogRunnable;
    }

    public boolean onKey(DialogInterface paramDialogInterface,
                         int paramInt, KeyEvent paramKeyEvent) {
        if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
            owner.activity.finish();
        }
        return true;
    }
}
