/*
 * Selects segment 1 of the activity's segment button on the UI thread after a select event has
 * refreshed the notice.
 */
package me.syrabex.view.business;

class NoticeRefreshRunnable2 implements Runnable {

    final NoticeSelectEventListener listener;

    NoticeRefreshRunnable2(NoticeSelectEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.segmentButton.selectSegment(1);
    }
}
