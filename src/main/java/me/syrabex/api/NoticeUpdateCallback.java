/*
 * Applies a refreshed notice from the server to the shared state. It replaces the current notice
 * and every list entry with the same ID, then broadcasts an update event carrying that ID.
 */
package me.syrabex.api;

import com.model.main.data.model.CheckNoticeUpdateResponse;
import com.model.main.entities.Notice;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class NoticeUpdateCallback implements TaskCallback {

    private final AppState appState;

    NoticeUpdateCallback(AppState appState) {
        this.appState = appState;
    }

    @Override
    public void onTaskResult(int status, BaseResponse data) {
        AppUtils.reset();
        if (status == 200 && data != null) {
            CheckNoticeUpdateResponse result = (CheckNoticeUpdateResponse) data;
            // A server-side rejection shows its message and leaves state untouched; a null body
            // also changes nothing and sends no event.
            if (result.status != 200) {
                AppUtils.showMessageOnUiThread("", result.msg, 0);
            } else {
                Notice notice = result.body;
                if (result.body != null) {
                    if (appState.currentNotice != null && notice.NoticeID != null
                            && notice.NoticeID.equals(appState.currentNotice.NoticeID)) {
                        appState.currentNotice = notice;
                    }
                    for (Notice n : appState.notices) {
                        if (notice.NoticeID != null && notice.NoticeID.equals(n.NoticeID)) {
                            // set() only swaps an element, so the list's structure is unchanged
                            // while it is iterated; indexOf finds the entry by equality.
                            appState.notices.set(appState.notices.indexOf(n), notice);
                        }
                    }
                    EventBus.getInstance().dispatch("com.model.notice.update", String.valueOf(result.body.NoticeID), null);
                }
            }
        } else {
            AppUtils.showNetworkError();
        }
    }
}
