/*
 * Reacts to the com.model.notice.select_bm event for the notice being shown. It parses msg into a
 * new Notice, publishes it to AppState and sends message 1 so noticeHandler rebuilds the lists.
 */
package me.syrabex.view.business;

import com.model.main.entities.Notice;

import me.syrabex.api.AppState;
import me.syrabex.event.EventListener;

class NoticeBmSelectEventListener implements EventListener {
    final SelectMDActivity activity;

    NoticeBmSelectEventListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, String aboutId, String msg) {
        if (eventName.equals("com.model.notice.select_bm") && aboutId.equals(activity.notice.NoticeID.toString())) {
            activity.notice = Notice.toObject(msg, Notice.class);
            AppState.getInstance().currentNotice = activity.notice;
            activity.noticeHandler.sendEmptyMessage(1);
        }
    }
}
