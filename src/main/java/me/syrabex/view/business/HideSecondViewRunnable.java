/*
 * Posted to the UI thread by SubmitFinishCallback after a successful submit, to hide
 * companyErrorText.
 */
package me.syrabex.view.business;

import android.view.View;

class HideSecondViewRunnable implements Runnable {
    final SubmitFinishCallback callback;

    HideSecondViewRunnable(SubmitFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.companyErrorText.setVisibility(View.GONE);
    }
}
