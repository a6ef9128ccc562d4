/*
 * Runs on the UI thread when a FindGoods request ends with any HTTP code other than 200 or with no
 * parsed reply. It dismisses through AppState for the activity and shows AppUtils' network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class FindGoodsNetworkErrorRunnable implements Runnable {

    final FindGoodsResultListener resultListener;
    private final Activity activity;

    FindGoodsNetworkErrorRunnable(FindGoodsResultListener resultListener,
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
