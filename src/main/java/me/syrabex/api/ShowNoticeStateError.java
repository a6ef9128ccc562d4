/*
 * Runnable that NoticeStateHandler posts on the UI thread for a non-200 status field; it toasts
 * response.msg and does not call dismissOnUiThread.
 */
package me.syrabex.api;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class ShowNoticeStateError implements Runnable {

    private final GetNoticeDetailResponse response;
    final NoticeStateHandler owner;

    ShowNoticeStateError(NoticeStateHandler owner, GetNoticeDetailResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("",response.msg);
    }
}
