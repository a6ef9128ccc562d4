/*
 * Runs on the UI thread when a FindMyGoods request yields a non-200 HTTP code or no parsed reply.
 * It dismisses through AppState for the activity and shows AppUtils' network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class FindMyGoodsNetworkErrorRunnable implements Runnable {

    final FindMyGoodsResultListener resultListener;
    private final Activity activity;

    FindMyGoodsNetworkErrorRunnable(FindMyGoodsResultListener resultListener,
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
