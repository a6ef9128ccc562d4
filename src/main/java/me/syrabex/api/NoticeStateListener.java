/*
 * Routes a fetched notice to the screen that matches who owns it and what state it is in. After a
 * good reply it calls dismissOnUiThread, stores the body in AppState.currentNotice, then compares
 * the notice's UserRef with the current user's UserID. Another user's notice always opens
 * BNAnnouncementDetailActivity. The user's own notice is matched by its State text to one of four
 * screens. A bad status or a failed request instead posts an error or dismiss runnable, built from
 * this listener, to the UI thread.
 */
package me.syrabex.api;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.business.BNAnnouncementDetailActivity;
import me.syrabex.view.business.PayWorkActivity;
import me.syrabex.view.business.SelectMDActivity;
import me.syrabex.view.business.WorkFinishActivity;

class NoticeStateListener implements TaskCallback {

    final BusinessApi host;

    private final Activity activity;

    NoticeStateListener(final BusinessApi host, final Activity act) {
        this.host = host;
        activity = act;
    }

    @Override
    public void onTaskResult(final int rspCode, final BaseResponse response) {
        final GetNoticeDetailResponse resp = (GetNoticeDetailResponse) response;
        if (rspCode == 200) {
            if (resp.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);
                // Stored before branching, so every screen started below can read the notice from
                // AppState as well as from the noticeId extra.
                AppState.getInstance().currentNotice = resp.body;
                // Notices of other users always open the detail screen; own notices open by their state
                if (resp.body.UserRef.longValue() != AppState.instance.currentUser.UserID.longValue()) {
                    AppState.getInstance().dismissOnUiThread(activity);
                    AppState.getInstance().currentNotice = resp.body;
                    final Intent intent = new Intent();
                    // setClass uses the context only for its package name, so the application
                    // context names the same component; the activity still starts it, and without
                    // asking for a result.
                    intent.setClass(activity.getApplicationContext(), BNAnnouncementDetailActivity.class);
                    intent.putExtra("noticeId", AppState.getInstance().currentNotice.NoticeID);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    // Own notices branch on the exact, case-sensitive text of State, so "Prepare"
                    // would match nothing. A null State throws. A value matching none of the ten
                    // strings below starts no screen, leaving only the dismissal and the
                    // currentNotice assignment done.
                    if (resp.body.State.toString().equals("prepare")) {
                        final Intent intent = new Intent();
                        intent.setClass(activity, BNAnnouncementDetailActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // prepare and refuse both open the detail screen for a result, as cancel
                        // does further down; unlike the other-user branch, the activity itself is
                        // the context here.
                        activity.startActivityForResult(intent, 333);
                    } else if (resp.body.State.toString().equals("refuse")) {
                        final Intent intent = new Intent();
                        intent.setClass(activity, BNAnnouncementDetailActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivityForResult(intent, 333);
                    } else if (resp.body.State.toString().equals("employ")) {
                        // employ, lock and working all go to SelectMDActivity.
                        final Intent intent = new Intent();
                        intent.setClass(activity, SelectMDActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivityForResult(intent, 333);
                    } else if (resp.body.State.toString().equals("lock")) {
                        final Intent intent = new Intent();
                        intent.setClass(activity, SelectMDActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivityForResult(intent, 333);
                    } else if (resp.body.State.toString().equals("working")) {
                        final Intent intent = new Intent();
                        intent.setClass(activity, SelectMDActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivityForResult(intent, 333);
                    } else if (resp.body.State.toString().equals("wait_pay")) {
                        // wait_pay, pay_offline and pay_later all go to PayWorkActivity, the same
                        // screen NoticeDetailListener opens.
                        final Intent intent = new Intent();
                        intent.setClass(activity, PayWorkActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivityForResult(intent, 333);
                    } else if (resp.body.State.toString().equals("pay_offline")) {
                        final Intent intent = new Intent();
                        intent.setClass(activity, PayWorkActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivityForResult(intent, 333);
                    } else if (resp.body.State.toString().equals("pay_later")) {
                        final Intent intent = new Intent();
                        intent.setClass(activity, PayWorkActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivityForResult(intent, 333);
                    } else if (resp.body.State.toString().equals("finish")) {
                        // finish is the only state that opens WorkFinishActivity.
                        final Intent intent = new Intent();
                        intent.setClass(activity, WorkFinishActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Every own-notice branch passes request code 333, so the request code
                        // alone does not say which screen was opened.
                        activity.startActivityForResult(intent, 333);
                    } else if (resp.body.State.toString().equals("cancel")) {
                        final Intent intent = new Intent();
                        intent.setClass(activity, BNAnnouncementDetailActivity.class);
                        intent.putExtra("noticeId", resp.body.NoticeID);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivityForResult(intent, 333);
                    }
                }
            } else {
                // A reply whose status isn't 200 hands resp to the error runnable, while a failed
                // request's runnable gets only this listener.
                AppState.getInstance().dismissOnUiThread(activity);
                activity.runOnUiThread(new NoticeStateErrorToast(this, resp));
            }
        } else {
            AppState.getInstance().dismissOnUiThread(activity);
            activity.runOnUiThread(new NoticeStateDismissRunnable(this));
        }
    }
}
