/*
 * On the UI thread, copies a successful FindGoods reply into AppState's shared goodsListCopy and
 * then opens BuyGoodsActivity. The list is filled before the activity starts.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.common.FindGoodsResponse;

import me.syrabex.view.goods.BuyGoodsActivity;

class FindGoodsSuccessRunnable implements Runnable {

    final FindGoodsResultListener resultListener;
    private final Activity activity;
    private final FindGoodsResponse response;

    FindGoodsSuccessRunnable(FindGoodsResultListener resultListener,
                             Activity activity, final FindGoodsResponse response) {
        this.resultListener = resultListener;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        // Clearing first replaces earlier results instead of appending to them.
        AppState.getInstance().goodsListCopy.clear();
        AppState.getInstance().goodsListCopy.addAll(response.body);
        Intent intent = new Intent();
        intent.setClass(activity, BuyGoodsActivity.class);
        // If BuyGoodsActivity is already in the task, the activities above it are closed instead
        // of a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
