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
        if (eventName.equals("com.model.notice.select_bm") && aboutId.equals(activity.currentNotice.NoticeID.toString())) {
            activity.currentNotice = Notice.toObject(msg, Notice.class);
            AppState.getInstance().currentNotice = activity.currentNotice;
            activity.messageHandler.sendEmptyMessage(1);
        }
    }
}
