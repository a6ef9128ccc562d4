/*
 * Runs on the UI thread when UserEvaluationListHandler sees a non-200 HTTP code or a null result:
 * it dismisses through AppState and shows the generic network error.
 */
package me.syrabex.api;

import android.app.Activity;

import me.syrabex.util.AppUtils;

class EvaluationFailureToast implements Runnable {
    EvaluationFailureToast(UserEvaluationListHandler parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    UserEvaluationListHandler parent;
    private final Activity activity;



    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showNetworkError();
    }
}
;
