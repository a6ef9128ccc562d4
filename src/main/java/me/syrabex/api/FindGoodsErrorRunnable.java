/*
 * Runs on the UI thread when a FindGoods reply came back with HTTP 200 but a non-200 body status.
 * It calls AppState's dismissOnUiThread for the activity, then shows the reply's msg as a toast.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.FindGoodsResponse;

import me.syrabex.util.AppUtils;

class FindGoodsErrorRunnable implements Runnable {

    final FindGoodsResultListener resultListener;
    private final Activity activity;
    private final FindGoodsResponse response;

    FindGoodsErrorRunnable(FindGoodsResultListener resultListener,
                           Activity activity, final FindGoodsResponse response) {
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
