/*
 * Posted to the UI thread for a successful evaluation response. It replaces the activity's
 * evaluations with the response body, appends that list to the adapter's own evaluations,
 * refreshes the list view, and sets loading to true.
 */
package me.syrabex.view;

import com.model.main.data.user.GetUserEvaluateResponse;

class BNEvaluationListSuccessRunnable implements Runnable {
    final BNEvaluationListCallback callback;
    private final GetUserEvaluateResponse response;

    BNEvaluationListSuccessRunnable(BNEvaluationListCallback callback, GetUserEvaluateResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        this.callback.activity.evaluations.clear();
        this.callback.activity.evaluations.addAll(this.response.body);
        this.callback.activity.adapter.getEvaluations().addAll(this.callback.activity.evaluations);
        this.callback.activity.adapter.notifyDataSetChanged();
        this.callback.activity.loading = true;
    }
}
