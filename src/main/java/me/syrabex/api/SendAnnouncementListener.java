/*
 * Handles the reply to a notice request made before publishing an announcement. A good reply with
 * a body calls dismissOnUiThread and opens SendAnnouncementActivity, passing the whole notice as
 * the "notice" extra. A missing body, a bad status and a failed request each post their own
 * runnable, built from this listener, to the UI thread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.business.SendAnnouncementActivity;

class SendAnnouncementListener implements TaskCallback {

    final BusinessApi host;

    private final Activity activity;

    SendAnnouncementListener(final BusinessApi host, final Activity act) {
        this.host = host;
        activity = act;
    }

    @Override
    public void onTaskResult(final int rspCode, final BaseResponse response) {
        final GetNoticeDetailResponse resp = (GetNoticeDetailResponse) response;

        if (rspCode == 200) {
            if (resp.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);
                // Unlike the other listeners here, this checks only that a body is present, not
                // EmployNum, and it never sets AppState.currentNotice.
                if(resp.body != null){
                    final Intent intent = new Intent();
                    intent.putExtra("notice", resp.body);
                    intent.setClass(activity, SendAnnouncementActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    activity.runOnUiThread(new NoEmployAnnouncementToast(this));
                }
            } else {
                AppState.getInstance().dismissOnUiThread(activity);
                activity.runOnUiThread(new AnnouncementErrorToast(this, resp));
            }
        } else {
            AppState.getInstance().dismissOnUiThread(activity);
            activity.runOnUiThread(new AnnouncementDismissRunnable(this));
        }
    }
}
