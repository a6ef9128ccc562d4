/*
 * Runnable that ActionTracker.startHeartbeat posts to its handler; when it runs, the periodic
 * heartbeat begins.
 */
package com.braroto.sdk.bi;

class HeartbeatStarter implements Runnable {
  final ActionTracker tracker;
  HeartbeatStarter(ActionTracker actionTracker) {
	  tracker = actionTracker;
  }
  
  @Override
  public void run() {
    tracker.scheduleHeartbeat();
  }
}
