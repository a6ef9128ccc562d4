/*
 * Handles the reply to a notice-detail request before payment. A good reply whose notice has at
 * least one hired worker is stored in AppState.currentNotice and opens PayWorkActivity for a
 * result. An empty notice, a bad status and a failed request each post their own runnable, built
 * from this listener, to the UI thread. All of these paths call dismissOnUiThread first.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.business.PayWorkActivity;

class NoticeDetailListener implements TaskCallback {

    final BusinessApi host;

    private final Activity activity;

    NoticeDetailListener(final BusinessApi host, final Activity act) {
        this.host = host;
        activity = act;
    }

    @Override
    public void onTaskResult(final int rspCode, final BaseResponse response) {
        final GetNoticeDetailResponse resp = (GetNoticeDetailResponse) response;
        if (rspCode == 200) {
            if (resp.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);
                // An EmployNum of 0 or below skips the payment screen and leaves currentNotice
                // unchanged.
                if (resp.body.EmployNum > 0) {
                    AppState.getInstance().currentNotice = resp.body;
                    final Intent intent = new Intent();
                    intent.setClass(activity, PayWorkActivity.class);
                    intent.putExtra("noticeId", resp.body.NoticeID);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 333 is the same one the other listeners here use.
                    activity.startActivityForResult(intent, 333);
                } else {
                    activity.runOnUiThread(new NoEmployNoticeToast(this));
                }
            } else {
                AppState.getInstance().dismissOnUiThread(activity);
                activity.runOnUiThread(new NoticeErrorToast(this, resp));
            }
        } else {
            AppState.getInstance().dismissOnUiThread(activity);
            activity.runOnUiThread(new NoticeDismissRunnable(this));
        }
    }
}
