/*
 * Shows the app's network error when the balance request did not return HTTP 200;
 * GetMyMoneyCallback2 posts it to the UI thread.
 */
package me.syrabex.view.business;

import me.syrabex.util.AppUtils;

class GetMyMoneyFailRunnable implements Runnable {
    final GetMyMoneyCallback2 owner;

    GetMyMoneyFailRunnable(GetMyMoneyCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
