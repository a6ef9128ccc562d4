/*
 * Runs on the UI thread once UserEvaluationListHandler gets a reply whose own status is not 200:
 * it calls AppState's dismissOnUiThread for the activity, then toasts the server's msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.user.GetUserEvaluateResponse;

import me.syrabex.util.AppUtils;

class EvaluationErrorToast2 implements Runnable {
    EvaluationErrorToast2(UserEvaluationListHandler parent, Activity activity, GetUserEvaluateResponse resp) {
        this.parent = parent;
        this.activity = activity;
        this.resp = resp;
    }

    UserEvaluationListHandler parent;
    private final Activity activity;
    private final GetUserEvaluateResponse resp;



    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("", resp.msg);
    }
}
;
