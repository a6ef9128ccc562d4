/*
 * Runs on the UI thread when a goods-detail reply has HTTP 200 but a non-200 body status. It calls
 * AppState's dismissOnUiThread for the activity, then shows the reply's msg as a toast.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.GetGoodsDetailResponse;

import me.syrabex.util.AppUtils;

class GoodsDetailErrorRunnable implements Runnable {

    final GoodsDetailResultListener resultListener;
    private final Activity activity;
    private final GetGoodsDetailResponse response;

    GoodsDetailErrorRunnable(GoodsDetailResultListener resultListener,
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
