/*
 * Posted to the UI thread by GroupChatListener when the HTTP code is 200 but the response status
 * is not; shows that response's msg as a toast.
 */
package me.syrabex.api;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class GroupChatErrorToast implements Runnable {

    final GroupChatListener host;

    private final GetNoticeDetailResponse response;

    GroupChatErrorToast(final GroupChatListener host, final GetNoticeDetailResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
