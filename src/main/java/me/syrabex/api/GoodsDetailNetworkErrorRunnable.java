/*
 * Runs on the UI thread when a goods-detail request returns a non-200 HTTP code or no parsed
 * reply. It dismisses through AppState for the activity and shows AppUtils' network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class GoodsDetailNetworkErrorRunnable implements Runnable {

    final GoodsDetailResultListener resultListener;
    private final Activity activity;

    GoodsDetailNetworkErrorRunnable(GoodsDetailResultListener resultListener,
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
