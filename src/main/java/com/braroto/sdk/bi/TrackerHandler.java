/*
 * Handler that only keeps a tracker reference; ActionTracker uses it just to post and remove
 * callbacks.
 */
package com.braroto.sdk.bi;

import android.os.Handler;

class TrackerHandler extends Handler {
  final ActionTracker tracker;
  TrackerHandler(ActionTracker actionTracker) {
	    tracker = actionTracker;
  }
}
