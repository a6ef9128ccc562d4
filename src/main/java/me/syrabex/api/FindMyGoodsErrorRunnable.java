/*
 * Runs on the UI thread when a FindMyGoods reply has HTTP 200 but a body status other than 200. It
 * dismisses through AppState for the activity and shows the reply's msg as a toast.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.FindMyGoodsResponse;

import me.syrabex.util.AppUtils;

class FindMyGoodsErrorRunnable implements Runnable {

    final FindMyGoodsResultListener resultListener;
    private final Activity activity;
    private final FindMyGoodsResponse response;

    FindMyGoodsErrorRunnable(FindMyGoodsResultListener resultListener,
                             Activity activity, final FindMyGoodsResponse response) {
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
