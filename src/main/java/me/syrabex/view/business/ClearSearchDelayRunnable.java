/*
 * Deferred step of ClearSearchClickListener: it reaches the activity through the listener and
 * calls shutShow on the keyword field.
 */
package me.syrabex.view.business;

class ClearSearchDelayRunnable implements Runnable {

    final ClearSearchClickListener listener;

    ClearSearchDelayRunnable(ClearSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.shutShow(listener.activity.keywordEdit);
    }
}
