/*
 * Posted to the UI thread when the evaluation response has a non-200 body status; it sets the
 * activity's canLoadMore flag to true and shows the response's msg as a toast.
 */
package me.syrabex.view;

import com.model.main.data.user.GetUserEvaluateResponse;

import me.syrabex.util.AppUtils;

class BNEvaluationListErrorRunnable implements Runnable {
    final BNEvaluationListCallback callback;
    private final GetUserEvaluateResponse response;

    BNEvaluationListErrorRunnable(BNEvaluationListCallback callback, GetUserEvaluateResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        this.callback.activity.canLoadMore = true;
        AppUtils.showToastWithDefault("", this.response.msg);
    }
}
