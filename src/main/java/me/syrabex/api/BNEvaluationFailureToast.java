/*
 * Runs on the UI thread when BNEvaluationHandler sees a non-200 HTTP code or a null result: it
 * calls AppState's dismissOnUiThread for the activity, then shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class BNEvaluationFailureToast implements Runnable {
    BNEvaluationFailureToast(BNEvaluationHandler parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    BNEvaluationHandler parent;
    private final Activity activity;



    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
;
