/*
 * Posted to the UI thread when the evaluation request fails in transport; it sets canLoadMore to
 * true and shows the generic network error.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class BNEvaluationListFailureRunnable implements Runnable {
    final BNEvaluationListCallback callback;

    BNEvaluationListFailureRunnable(BNEvaluationListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.canLoadMore = true;
        AppUtils.showNetworkError();
    }
}
