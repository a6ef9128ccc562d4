/*
 * Listens for the "com.model.notice.modelref" event and schedules a reload of the my-work screen
 * on the UI thread; all other events are ignored.
 */
package me.syrabex.view.business;

import me.syrabex.event.EventListener;

class NoticeModelEventListener implements EventListener {
    final BNMyWorkActivity activity;
    
    NoticeModelEventListener(BNMyWorkActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onEvent(String event, String arg1, String arg2) {
        if (event.equals("com.model.notice.modelref")) {
            this.activity.runOnUiThread(new NoticeRefreshRunnable(this));
        }
    }
}
