/*
 * Timer task that sends one play-time report per run, on the Timer thread rather than the main
 * thread.
 */
package com.braroto.sdk.bi;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
	final ActionTracker tracker;
	HeartbeatTask(ActionTracker actionTracker) {
		tracker = actionTracker;
	}

	@Override
	public void run() {
		tracker.reportPlayTime();
	}
}
