/*
 * Timer task from startRetryTimer; each run resends at most one stored map through retrySend, on
 * the Timer thread.
 */
package com.braroto.sdk.bi;

import java.util.TimerTask;

class RetryTask extends TimerTask {
	final ActionTracker tracker;
	RetryTask(ActionTracker actionTracker) {
		tracker = actionTracker;
	}
	
	@Override
	public void run() {
		tracker.retrySend();
	}
}
