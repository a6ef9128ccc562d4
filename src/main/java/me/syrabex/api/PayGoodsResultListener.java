/*
 * Routes a GetGoodsDetailResponse result to PayGoodsRunnable, PayGoodsErrorRunnable, or
 * PayGoodsNetworkErrorRunnable, each posted with runOnUiThread.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.GetGoodsDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class PayGoodsResultListener implements TaskCallback {
    final AlbumManager requestManager;
    private final Activity activity;

    PayGoodsResultListener(AlbumManager requestManager,
                           Activity activity) {
        this.requestManager = requestManager;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse baseResponse) {
        GetGoodsDetailResponse response = (GetGoodsDetailResponse) baseResponse;
        // Only statusCode is tested before response.status is read, so a 200 must come with a
        // non-null response. The outer else pairs with this if because the inner if/else is
        // complete; for example, 500 goes to the network-error runnable.
        if (statusCode == 200)
            if (response.status == 200) {
                activity.runOnUiThread(new PayGoodsRunnable(PayGoodsResultListener.this, activity, response));
            } else {
                activity.runOnUiThread(new PayGoodsErrorRunnable(PayGoodsResultListener.this, activity, response));
            }
        else {
            activity.runOnUiThread(new PayGoodsNetworkErrorRunnable(PayGoodsResultListener.this, activity));
        }
    }
}
