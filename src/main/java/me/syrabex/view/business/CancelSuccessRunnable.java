/*
 * After a successful cancel, flags notices for refresh, dismisses the dialog if one exists, and
 * finishes the announcement detail activity.
 */
package me.syrabex.view.business;

import me.syrabex.api.AppState;

class CancelSuccessRunnable implements Runnable {
    final BNCancelNoticeCallback callback;

    CancelSuccessRunnable(BNCancelNoticeCallback callback){
        this.callback = callback;
    }

    public void run() {
        AppState.getInstance().needRefreshNotices = true;
        if (callback.activity.dialog != null) {
            callback.activity.dialog.dismiss();
        }

        callback.activity.finish();
    }
}
