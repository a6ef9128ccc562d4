/*
 * On the UI thread, replaces AppState's shared goodsList with the body of a successful FindMyGoods
 * reply and opens GoodsActivity. The list is refilled before the activity is started.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.common.FindMyGoodsResponse;

import me.syrabex.view.goods.GoodsActivity;

class FindMyGoodsSuccessRunnable implements Runnable {

    final FindMyGoodsResultListener resultListener;
    private final Activity activity;
    private final FindMyGoodsResponse response;

    FindMyGoodsSuccessRunnable(FindMyGoodsResultListener resultListener,
                               Activity activity, final FindMyGoodsResponse response) {
        this.resultListener = resultListener;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        // Clearing before addAll keeps the list equal to this reply only, with no leftovers from
        // earlier calls.
        AppState.getInstance().goodsList.clear();
        AppState.getInstance().goodsList.addAll(response.body);
        Intent intent = new Intent();
        intent.setClass(activity, GoodsActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing GoodsActivity in the
        // task instead of stacking another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
