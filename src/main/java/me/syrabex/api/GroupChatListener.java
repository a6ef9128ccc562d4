/*
 * Opens a RongIM group chat for targetId and title once a notice-detail reply confirms the notice
 * has at least one employee. Every outcome first calls AppState dismissOnUiThread. It then either
 * starts the chat or posts a toast Runnable for no employees, a server msg, or a network error.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.GetNoticeDetailResponse;

import io.rong.imkit.RongIM;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class GroupChatListener implements TaskCallback {

    final BusinessApi host;

    private final Activity activity;
    private final String targetId;
    private final String title;

    GroupChatListener(final BusinessApi host, final Activity act, final String targetId, final String title) {
        this.host = host;
        activity = act;
        this.targetId = targetId;
        this.title = title;
    }

    @Override
    public void onTaskResult(final int rspCode, final BaseResponse response) {
        final GetNoticeDetailResponse resp = (GetNoticeDetailResponse) response;

        // Unlike the other listeners here, this one checks for a null response, so a null reply
        // falls to the network-error branch even when the code is 200.
        if (rspCode == 200 && resp != null) {
            if (resp.status == 200) {
                AppState.getInstance().dismissOnUiThread(activity);
                if (resp.body.EmployNum > 0) {
                    RongIM.getInstance().startGroupChat(activity, targetId, title);
                } else {
                    activity.runOnUiThread(new NoEmployGroupToast(this));
                }
            } else {
                AppState.getInstance().dismissOnUiThread(activity);
                activity.runOnUiThread(new GroupChatErrorToast(this, resp));
            }
        } else {
            AppState.getInstance().dismissOnUiThread(activity);
            activity.runOnUiThread(new GroupChatDismissRunnable(this));
        }
    }
}
