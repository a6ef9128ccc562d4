/*
 * On the UI thread, stores the body of a successful goods-detail reply in AppState.goods and opens
 * GoodsDetailActivity. AppState is set before the activity starts.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.common.GetGoodsDetailResponse;

import me.syrabex.view.goods.GoodsDetailActivity;

class GoodsDetailRunnable implements Runnable {

    final GoodsDetailResultListener resultListener;
    private final Activity activity;
    private final GetGoodsDetailResponse response;

    GoodsDetailRunnable(GoodsDetailResultListener resultListener,
                        Activity activity, final GetGoodsDetailResponse response) {
        this.resultListener = resultListener;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppState.getInstance().goods = response.body;
        Intent intent = new Intent();
        intent.setClass(activity, GoodsDetailActivity.class);
        // CLEAR_TOP closes any activities above an existing GoodsDetailActivity in the task
        // instead of adding another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 333 is the request code the launching activity's onActivityResult receives when
        // GoodsDetailActivity returns.
        activity.startActivityForResult(intent, 333);
    }
}
