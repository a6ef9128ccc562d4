/*
 * Handles com.model.notice.select for the shown notice: it replaces the notice from msg, updates
 * AppState, sends message 1 to noticeHandler and then switches the segment button to index 1.
 */
package me.syrabex.view.business;

import com.model.main.entities.Notice;

import me.syrabex.api.AppState;
import me.syrabex.event.EventListener;

class NoticeSelectEventListener implements EventListener {

    final SelectMDActivity activity;

    NoticeSelectEventListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, String aboutId, String msg) {
        // aboutId must equal the current notice's id, so events for other notices are ignored.
        if (eventName.equals("com.model.notice.select") && aboutId.equals(activity.notice.NoticeID.toString())) {
            activity.notice = Notice.toObject(msg, Notice.class);
            AppState.getInstance().currentNotice = activity.notice;
            activity.noticeHandler.sendEmptyMessage(1);

            activity.runOnUiThread(new NoticeRefreshRunnable2(this));
        }
    }
}
