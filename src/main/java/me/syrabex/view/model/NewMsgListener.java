package me.syrabex.view.model;

import me.syrabex.event.EventListener;

// "com.model.user.newmsg": the unread count changed, so the tabs are drawn again
class NewMsgListener implements EventListener, Runnable {
    final MDMainTabActivity activity;

    NewMsgListener(MDMainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String n, String m) {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.refreshTabs();
    }
}
