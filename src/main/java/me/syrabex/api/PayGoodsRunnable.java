/*
 * On the UI thread, stores the body of a successful GetGoodsDetailResponse in AppState.goods and
 * opens PayGoodstActivity. The activity is started only after the shared field is set.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.common.GetGoodsDetailResponse;

import me.syrabex.view.goods.PayGoodstActivity;

class PayGoodsRunnable implements Runnable {

    final PayGoodsResultListener resultListener;
    private final Activity activity;
    private final GetGoodsDetailResponse response;

    PayGoodsRunnable(PayGoodsResultListener resultListener,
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
        intent.setClass(activity, PayGoodstActivity.class);
        // CLEAR_TOP closes any activities above an existing PayGoodstActivity in the task instead
        // of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The launching activity receives request code 333 in onActivityResult when
        // PayGoodstActivity finishes.
        activity.startActivityForResult(intent, 333);
    }
}
