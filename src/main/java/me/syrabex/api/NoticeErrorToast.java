/*
 * Posted to the UI thread by NoticeDetailListener when the HTTP code is 200 but the response
 * status is not; shows that response's msg as a toast.
 */
package me.syrabex.api;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class NoticeErrorToast implements Runnable {

    final NoticeDetailListener host;

    private final GetNoticeDetailResponse response;

    NoticeErrorToast(final NoticeDetailListener host, final GetNoticeDetailResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
