/*
 * Last step of a lookup of someone's evaluations, choosing among three outcomes from the parsed
 * result. A non-200 HTTP code or a null result posts BNEvaluationFailureToast, and a non-200 body
 * status posts BNEvaluationErrorToast with the server's msg. A 200 body status either toasts that
 * nobody has evaluated yet, when the body is empty, or fills AppState.evaluates and opens
 * BNEvaluationListActivity.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.user.GetUserEvaluateResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.BNEvaluationListActivity;

class BNEvaluationHandler implements TaskCallback {


    BNEvaluationHandler(UserService owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    UserService owner;
    private final Activity activity;

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {
        // The null check comes before the cast, so a null result never reaches resp.status.
        if (statusCode == 200 && result != null) {
            GetUserEvaluateResponse resp = (GetUserEvaluateResponse)result;
            if (resp.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);
                if (resp.body.size() == 0) {
                    activity.runOnUiThread(new NoEvaluationToast(this));
                }
                else {
                    // Clearing first keeps the list screen to this reply's entries only.
                    AppState.getInstance().evaluates.clear();
                    AppState.getInstance().evaluates.addAll(resp.body);

                    Intent myIntent = new Intent();
                    myIntent.setClass(activity, BNEvaluationListActivity.class);
                    activity.startActivity(myIntent);
                }
            }
            else {
                activity.runOnUiThread(new BNEvaluationErrorToast(this, activity, resp));
            }
        }
        else {
            activity.runOnUiThread(new BNEvaluationFailureToast(this, activity));
        }
    }
}
;
