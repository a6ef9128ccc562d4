/*
 * Runs on the UI thread when a model-detail request ends with an HTTP code other than 200. It
 * dismisses through AppState for the activity and shows AppUtils' network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class ModelDetailNetworkErrorRunnable implements Runnable {

    final ModelDetailResultListener resultListener;
    private final Activity activity;

    ModelDetailNetworkErrorRunnable(ModelDetailResultListener resultListener,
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
