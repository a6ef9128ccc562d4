/*
 * Shows the msg of a notice detail response whose body status was not 200. It passes a null title
 * and 3000 to showMessageOnUiThread.
 */
package me.syrabex.view.business;

import com.model.main.data.business.GetNoticeDetailResponse;

import me.syrabex.util.AppUtils;

class NoticeDetailErrorRunnable implements Runnable {
    final NoticeDetailCallback2 owner;
    private final GetNoticeDetailResponse response;

    NoticeDetailErrorRunnable(NoticeDetailCallback2 owner, GetNoticeDetailResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showMessageOnUiThread(null, response.msg, 3000);
    }
}
