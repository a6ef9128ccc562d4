/*
 * Posted to the UI thread by ProfileSubmitCallback after a successful submit, to hide
 * personalErrorText.
 */
package me.syrabex.view.business;

import android.view.View;

class HideViewRunnable implements Runnable {
    final ProfileSubmitCallback callback;

    HideViewRunnable(ProfileSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.personalErrorText.setVisibility(View.GONE);
    }
}
