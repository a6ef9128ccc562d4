/*
 * Runs on the UI thread when a goods reply used for payment has HTTP 200 but a non-200 body
 * status. It dismisses through AppState for the activity and shows the reply's msg as a toast.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.GetGoodsDetailResponse;

import me.syrabex.util.AppUtils;

class PayGoodsErrorRunnable implements Runnable {

    final PayGoodsResultListener resultListener;
    private final Activity activity;
    private final GetGoodsDetailResponse response;

    PayGoodsErrorRunnable(PayGoodsResultListener resultListener,
                          Activity activity, final GetGoodsDetailResponse response) {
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
