/*
 * Runnable that NoticeDetailHandler posts on the UI thread when the parsed notice response's
 * status field is not 200; it calls dismissOnUiThread for the activity and toasts response.msg.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class NoticeDetailErrorTask implements Runnable {

    private final Activity activity;
    private final GetNoticeDetailResponse response;
    final NoticeDetailHandler owner;

    NoticeDetailErrorTask(NoticeDetailHandler owner, Activity activity, GetNoticeDetailResponse response) {
        this.owner = owner;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("",response.msg);
    }
}
