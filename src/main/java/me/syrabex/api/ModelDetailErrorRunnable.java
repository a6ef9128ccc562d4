/*
 * Runs on the UI thread when a model-detail reply has HTTP 200 but a non-200 body status. It
 * dismisses through AppState for the activity and then shows the reply's msg as a toast.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.GetModelDetailResponse;

import me.syrabex.util.AppUtils;

class ModelDetailErrorRunnable implements Runnable {

    final ModelDetailResultListener resultListener;
    private final Activity activity;
    private final GetModelDetailResponse response;

    ModelDetailErrorRunnable(ModelDetailResultListener resultListener,
                             Activity activity, final GetModelDetailResponse response) {
        this.resultListener = resultListener;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", response.msg);
    }
}
