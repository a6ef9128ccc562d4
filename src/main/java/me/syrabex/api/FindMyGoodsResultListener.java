/*
 * Chooses how to finish a FindMyGoods request and posts the matching runnable with runOnUiThread:
 * success stores the goods and opens a screen, a body error shows msg, and anything else shows a
 * network error.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.FindMyGoodsResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class FindMyGoodsResultListener implements TaskCallback {
    final AlbumManager requestManager;
    private final Activity activity;

    FindMyGoodsResultListener(AlbumManager requestManager,
                        Activity activity) {
        this.requestManager = requestManager;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse baseResponse) {
        FindMyGoodsResponse response = (FindMyGoodsResponse) baseResponse;
        // The outer else belongs to this test, because the inner if/else is a complete statement.
        // So (404, null) and (200, null) both reach the network-error runnable, and (200, status
        // 500) reaches the error runnable.
        if (statusCode == 200 && response != null)
            if (response.status == 200) {
                activity.runOnUiThread(new FindMyGoodsSuccessRunnable(FindMyGoodsResultListener.this, activity, response));
            } else {
                activity.runOnUiThread(new FindMyGoodsErrorRunnable(FindMyGoodsResultListener.this, activity, response));
            }
        else {
            activity.runOnUiThread(new FindMyGoodsNetworkErrorRunnable(FindMyGoodsResultListener.this, activity));
        }
    }
}
