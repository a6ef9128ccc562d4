/*
 * Runs on the UI thread once BNEvaluationHandler gets an evaluation reply whose own status is not
 * 200: it calls AppState's dismissOnUiThread for the activity, then toasts the server's msg
 * through showToastWithDefault.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.user.GetUserEvaluateResponse;

import me.syrabex.util.AppUtils;

class BNEvaluationErrorToast implements Runnable {
    BNEvaluationErrorToast(BNEvaluationHandler parent, Activity activity, GetUserEvaluateResponse resp) {
        this.parent = parent;
        this.activity = activity;
        this.resp = resp;
    }

    BNEvaluationHandler parent;
    private final Activity activity;
    private final GetUserEvaluateResponse resp;



    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", resp.msg);
    }
}
;
