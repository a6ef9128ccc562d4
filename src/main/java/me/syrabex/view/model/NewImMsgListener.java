package me.syrabex.view.model;

import me.syrabex.event.EventListener;

// "com.model.user.newimmsg": a chat message came in, so the contacts tab shows its unread mark
class NewImMsgListener implements EventListener, Runnable {
    final MDMainTabActivity activity;

    NewImMsgListener(MDMainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String n, String m) {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.contactsVisited = true;
        activity.refreshTabs();
    }
}
