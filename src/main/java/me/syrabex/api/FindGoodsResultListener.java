/*
 * Routes a FindGoods result to one of three runnables posted with runOnUiThread: success,
 * server-reported error, or network error. Each runnable receives this listener and the activity.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.common.FindGoodsResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class FindGoodsResultListener implements TaskCallback {
    final AlbumManager requestManager;
    private final Activity activity;

    FindGoodsResultListener(AlbumManager requestManager,
                            Activity activity) {
        this.requestManager = requestManager;
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse baseResponse) {
        FindGoodsResponse response = (FindGoodsResponse) baseResponse;
        // The inner if/else forms one statement, so the outer else pairs with this test. Any code
        // other than 200, or a null response, takes the network-error path; for example (500,
        // null) or (200, null). A reply of (200, status 401) goes to the error runnable.
        if (statusCode == 200 && response != null)
            if (response.status == 200) {
                activity.runOnUiThread(new FindGoodsSuccessRunnable(FindGoodsResultListener.this, activity, response));
            } else {
                activity.runOnUiThread(new FindGoodsErrorRunnable(FindGoodsResultListener.this, activity, response));
            }
        else {
            activity.runOnUiThread(new FindGoodsNetworkErrorRunnable(FindGoodsResultListener.this, activity));
        }
    }
}
