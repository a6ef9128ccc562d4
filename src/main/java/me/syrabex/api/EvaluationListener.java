/*
 * Handles the reply to a notice-detail request made for evaluation. On a good reply with hired
 * workers it stores the notice in AppState.currentNotice and opens one of two evaluation screens,
 * chosen by mode. Otherwise it posts a runnable built from this listener to the UI thread. Every
 * path first calls dismissOnUiThread on the activity, so the next screen is chosen only after that
 * call.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.business.EvaluationModelActivity;
import me.syrabex.view.business.MDEvaluationForMyActivity;

class EvaluationListener implements TaskCallback {

    final BusinessApi host;

    private final Activity activity;
    /**
     * 0 opens EvaluationModelActivity for a result and 1 opens MDEvaluationForMyActivity without
     * one; any other value still stores the notice but launches nothing.
     */
    private final int mode;

    EvaluationListener(final BusinessApi host, final Activity act, final int mode) {
        this.host = host;
        activity = act;
        this.mode = mode;
    }

    @Override
    public void onTaskResult(final int rspCode, final BaseResponse response) {
        final GetNoticeDetailResponse resp = (GetNoticeDetailResponse) response;

        // rspCode is checked first, and the response's status field is read only when it is 200;
        // the non-200 branch never touches resp.
        if (rspCode == 200) {
            if (resp.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);
                if (resp.body.EmployNum > 0) {
                    AppState.getInstance().currentNotice = resp.body;
                    final Intent intent = new Intent();
                    if (mode == 0) {
                        intent.setClass(activity, EvaluationModelActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivityForResult(intent, 333);
                    } else if (mode == 1) {
                        intent.setClass(activity, MDEvaluationForMyActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        activity.startActivity(intent);
                    }
                } else {
                    activity.runOnUiThread(new NoEmployEvaluationToast(this));
                }
            } else {
                AppState.getInstance().dismissOnUiThread(activity);
                activity.runOnUiThread(new EvaluationErrorToast(this, resp));
            }
        } else {
            AppState.getInstance().dismissOnUiThread(activity);
            activity.runOnUiThread(new EvaluationDismissRunnable(this));
        }
    }
}
