/*
 * Sends a goods-detail result to one of three runnables via runOnUiThread: GoodsDetailRunnable on
 * success, GoodsDetailErrorRunnable for a body error, and GoodsDetailNetworkErrorRunnable
 * otherwise.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.GetGoodsDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class GoodsDetailResultListener implements TaskCallback {
    final AlbumManager requestManager;
    private final Activity activity;

    GoodsDetailResultListener(AlbumManager requestManager,
                              Activity activity) {
        this.requestManager = requestManager;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse baseResponse) {
        GetGoodsDetailResponse response = (GetGoodsDetailResponse) baseResponse;
        // The outer else matches this condition, because the inner if/else is a single statement.
        // Any HTTP code other than 200, or a null response, is therefore handled as a network
        // error; for example (500, null) or (200, null).
        if (statusCode == 200 && response != null)
            if (response.status == 200) {
                activity.runOnUiThread(new GoodsDetailRunnable(GoodsDetailResultListener.this, activity, response));
            } else {
                activity.runOnUiThread(new GoodsDetailErrorRunnable(GoodsDetailResultListener.this, activity, response));
            }
        else {
            activity.runOnUiThread(new GoodsDetailNetworkErrorRunnable(GoodsDetailResultListener.this, activity));
        }
    }
}
