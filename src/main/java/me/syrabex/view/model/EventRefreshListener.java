/*
 * Reacts to any dispatched event by posting a list refresh to the activity's UI thread. The event
 * name and both arguments are ignored.
 */
package me.syrabex.view.model;

import me.syrabex.event.EventListener;

class EventRefreshListener implements EventListener {

	final MyPhotoFormalActivity activity;
	
	EventRefreshListener(MyPhotoFormalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEvent(String event, String arg1, String arg2) {
		activity.runOnUiThread(new EventRefreshTask(this));
	}
	
}
