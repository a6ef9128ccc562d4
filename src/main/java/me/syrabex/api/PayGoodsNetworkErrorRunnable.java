/*
 * Runs on the UI thread when the payment-side goods request returns an HTTP code other than 200.
 * It dismisses through AppState for the activity and shows AppUtils' network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class PayGoodsNetworkErrorRunnable implements Runnable {

    final PayGoodsResultListener resultListener;
    private final Activity activity;

    PayGoodsNetworkErrorRunnable(PayGoodsResultListener resultListener,
                                 Activity activity) {
        this.resultListener = resultListener;
        this.activity = activity;

    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
