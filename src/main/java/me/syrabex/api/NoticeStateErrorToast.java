/*
 * Posted to the UI thread by NoticeStateListener when the HTTP code is 200 but the response status
 * is not; shows that response's msg as a toast.
 */
package me.syrabex.api;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class NoticeStateErrorToast implements Runnable {

    final NoticeStateListener host;

    private final GetNoticeDetailResponse response;

    NoticeStateErrorToast(final NoticeStateListener host, final GetNoticeDetailResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
