/*
 * Forwards every event it receives to NoticeLabelUpdateRunnable on the UI thread, passing aboutId
 * as the user id and msg as the memo.
 */
package me.syrabex.view.business;

import me.syrabex.event.EventListener;

class NoticeLabelEventListener implements EventListener {

    final SelectMDActivity activity;

    NoticeLabelEventListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, String aboutId, String msg) {
        activity.runOnUiThread(new NoticeLabelUpdateRunnable(this, eventName, aboutId, msg));
    }
}
