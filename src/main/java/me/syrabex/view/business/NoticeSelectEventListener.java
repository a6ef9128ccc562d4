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
        if (eventName.equals("com.model.notice.select") && aboutId.equals(activity.currentNotice.NoticeID.toString())) {
            activity.currentNotice = Notice.toObject(msg, Notice.class);
            AppState.getInstance().currentNotice = activity.currentNotice;
            activity.messageHandler.sendEmptyMessage(1);

            activity.runOnUiThread(new NoticeRefreshRunnable2(this));
        }
    }
}
