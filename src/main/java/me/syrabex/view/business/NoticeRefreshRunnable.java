/*
 * Runs on the UI thread and calls reload() on the activity held by the listener that posted it.
 */
package me.syrabex.view.business;

class NoticeRefreshRunnable implements Runnable {
    final NoticeModelEventListener listener;
    
    NoticeRefreshRunnable(NoticeModelEventListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        this.listener.activity.reload();
    }
}
